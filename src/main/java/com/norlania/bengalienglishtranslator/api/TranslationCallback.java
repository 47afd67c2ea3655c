package com.norlania.bengalienglishtranslator.api;

/**
 * LingvanexApi calls these on its worker thread, so any UI change has to be posted to the main
 * thread.
 */
public interface TranslationCallback {

    void onTranslationResult(String translatedText);

    void onError(String error);
}
