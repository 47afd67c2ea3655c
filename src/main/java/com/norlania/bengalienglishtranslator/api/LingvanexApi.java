package com.norlania.bengalienglishtranslator.api;

import com.norlania.bengalienglishtranslator.NewTranslatorClassToControlHits;

/**
 * Sends a translation request off the main thread and reports on that thread through the
 * callback.
 */
public class LingvanexApi {

    public void translateText(String text, String fromCode, String toCode, TranslationCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = NewTranslatorClassToControlHits.requestTranslation(text, fromCode, toCode);
                if (result.isEmpty()) {
                    callback.onError("Translation failed, please try again");
                } else {
                    callback.onTranslationResult(result);
                }
            }
        }).start();
    }
}
