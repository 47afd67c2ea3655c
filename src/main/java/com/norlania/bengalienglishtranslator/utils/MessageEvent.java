package com.norlania.bengalienglishtranslator.utils;

/**
 * EventBus message: the key names the sender, the message carries its text.
 */
public class MessageEvent {

    private final String key;
    private final boolean statusChanged;
    private final String messsage;

    public MessageEvent(String key, boolean statusChanged, String messsage) {
        this.key = key;
        this.statusChanged = statusChanged;
        this.messsage = messsage;
    }

    public String getKey() {
        return key;
    }

    public boolean isStatusChanged() {
        return statusChanged;
    }

    public String getMesssage() {
        return messsage;
    }
}
