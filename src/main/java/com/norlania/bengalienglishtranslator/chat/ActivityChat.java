/*
 * Starts the system speech recognizer in English or Bengali, depending on which mic was tapped.
 * When the result comes back, the request code tells the two apart. The first recognized sentence
 * is translated into the other language on a background thread. On success the sentence and its
 * translation are appended to two lists that showPairs bound to the RecyclerView; on failure a
 * toast shows the error. Each of these UI changes runs through runOnUiThread.
 */
package com.norlania.bengalienglishtranslator.chat;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import com.norlania.bengalienglishtranslator.R;
import com.norlania.bengalienglishtranslator.api.LingvanexApi;
import com.norlania.bengalienglishtranslator.api.TranslationCallback;
import com.norlania.bengalienglishtranslator.baseclass.BaseActivity;
import com.norlania.bengalienglishtranslator.phrasebook.details.adapter.PharaseDetailAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Voice conversation: each spoken sentence is translated into the other language and added to
 * the list of pairs.
 */
public class ActivityChat extends BaseActivity {

    /**
     * These codes are how onActivityResult knows the spoken language, and any code other than
     * ENGLISH_REQUEST_CODE is treated as Bengali.
     */
    private static final int ENGLISH_REQUEST_CODE = 1, BENGALI_REQUEST_CODE = 2;

    /**
     * Kept index-aligned, so entry i of each is one spoken sentence and its translation.
     */
    private final ArrayList<String> fromList = new ArrayList<>(), toList = new ArrayList<>();
    private PharaseDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        adapter = showPairs(R.id.rvChat, fromList, toList);

        findViewById(R.id.btnEnglishMic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listen(Locale.ENGLISH, ENGLISH_REQUEST_CODE);
            }
        });
        findViewById(R.id.btnBengaliMic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // English is passed as a Locale and Bengali as a tag string, which is why listen
                // takes a Serializable.
                listen("bn-BD", BENGALI_REQUEST_CODE);
            }
        });
    }

    private void listen(Serializable language, int requestCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException a) {
            // Reached on devices with no activity that handles speech recognition; a toast is
            // shown instead of a crash.
            Toast.makeText(this, "Google Speech Recognition is not supported", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recognition, or a result with no data, ends here and nothing is added.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The recognizer can return several candidates, and only the first is used.
        String spokenText = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS).get(0);
        boolean english = requestCode == ENGLISH_REQUEST_CODE;
        // The language codes use the underscore form, en_GB and bn_BD, and source and target swap
        // with the spoken language.
        new LingvanexApi().translateText(spokenText, english ? "en_GB" : "bn_BD", english ? "bn_BD" : "en_GB", new TranslationCallback() {
            @Override
            public void onTranslationResult(String translatedText) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Both lists grow before the notify, so the new row is at size - 1: after
                        // three pairs, the fourth lands at position 3.
                        fromList.add(spokenText);
                        toList.add(translatedText);
                        adapter.notifyItemInserted(fromList.size() - 1);
                    }
                });
            }

            @Override
            public void onError(String error) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // This text is LingvanexApi's fixed failure message, not a reply from the
                        // server.
                        Toast.makeText(ActivityChat.this, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
