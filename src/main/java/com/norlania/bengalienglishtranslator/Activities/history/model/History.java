/*
 * Plain holder for one saved translation: when it was made, the source and translated text, and
 * the two language codes. Nothing is checked on the way in, so any field can be null until it is
 * set.
 */
package com.norlania.bengalienglishtranslator.Activities.history.model;

/**
 * One translation kept in the History table.
 */
public class History {

    private long time;
    private String fromText, toText, fromLangCode, toLangCode;

    /**
     * Leaves time at 0 and every text field null, for callers that fill the object through the
     * setters.
     */
    public History() {
    }

    public History(long time, String fromText, String toText, String fromLangCode, String toLangCode) {
        this.time = time;
        this.fromText = fromText;
        this.toText = toText;
        this.fromLangCode = fromLangCode;
        this.toLangCode = toLangCode;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getFromText() {
        return fromText;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public String getToText() {
        return toText;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }

    public String getFromLangCode() {
        return fromLangCode;
    }

    public void setFromLangCode(String fromLangCode) {
        this.fromLangCode = fromLangCode;
    }

    public String getToLangCode() {
        return toLangCode;
    }

    public void setToLangCode(String toLangCode) {
        this.toLangCode = toLangCode;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes, so a null field prints as 'null' and can be
        // told apart from other text.
        return "History{time=" + time + ", fromText='" + fromText + "', toText='" + toText
                + "', fromLangCode='" + fromLangCode + "', toLangCode='" + toLangCode + "'}";
    }
}
