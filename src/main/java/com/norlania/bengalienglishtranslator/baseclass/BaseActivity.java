package com.norlania.bengalienglishtranslator.baseclass;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlania.bengalienglishtranslator.R;
import com.norlania.bengalienglishtranslator.phrasebook.details.adapter.PharaseDetailAdapter;
import com.norlania.bengalienglishtranslator.utils.Constants;
import com.norlania.bengalienglishtranslator.utils.TinyDB;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Base of every screen. Screens that list translation pairs hand themselves to
 * PharaseDetailAdapter for its copy and speak buttons.
 */
public class BaseActivity extends AppCompatActivity implements PharaseDetailAdapter.OnItemClickListener {

    private TextToSpeech speaker;

    /**
     * Slides the fragment into R.id.container and puts it on the back stack under the tag, so the
     * back key takes it out again.
     */
    public void animFragIn(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                        android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .add(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /**
     * Lists the pairs in the RecyclerView, with this screen's copy and speak buttons on each row.
     */
    public PharaseDetailAdapter showPairs(int listId, ArrayList<String> from, ArrayList<String> to) {
        PharaseDetailAdapter adapter = new PharaseDetailAdapter(this, this);
        adapter.setData(from, to);
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        return adapter;
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", text));
        Toast.makeText(this, getString(R.string.text_copied), Toast.LENGTH_SHORT).show();
    }

    public static boolean isBengali(String text) {
        return text.matches("(?s).*[\\u0980-\\u09FF].*");
    }

    /**
     * Speaks the text at the stored speech rate, in bn-BD or in US English.
     */
    public void speak(String text, boolean bengali) {
        if (speaker != null) {
            speaker.shutdown();
        }
        speaker = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    speaker.setLanguage(bengali ? new Locale("bn", "BD") : Locale.US);
                    speaker.setSpeechRate(new TinyDB(BaseActivity.this).getFloat(Constants.speechRate, 0.5F));
                    speaker.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (speaker != null) {
            speaker.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onCopyToClicked(String text) {
        copyText(text);
    }

    @Override
    public void onCopyFromClicked(String text) {
        copyText(text);
    }

    @Override
    public void onSpeakToClicked(String text) {
        speak(text, isBengali(text));
    }

    @Override
    public void onSpeakFromClicked(String text) {
        speak(text, isBengali(text));
    }
}
