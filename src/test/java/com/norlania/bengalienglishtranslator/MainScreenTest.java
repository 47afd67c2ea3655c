/*
 * Robolectric tests for the translator's main screen, built on the shared AppTest helpers. setUp
 * opens a fresh screen for each test. Each test then clicks its views and checks the toasts,
 * dialogs, stored TinyDB settings, clipboard, spoken text and started intents that follow. Before
 * the screen opens, setUp registers US English and bn-BD with the shadow speech engine and raises
 * the music volume, because the speak paths are checked against a nonzero volume. The save and
 * erase helpers act on the latest dialog and then call idle() so the next assertion sees their
 * effect.
 */
package com.norlania.bengalienglishtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.AudioManager;
import android.speech.RecognizerIntent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norlania.bengalienglishtranslator.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainScreenTest extends AppTest {

    /**
     * Bengali for Bangladesh: the Bengali output, the spoken input and the Bengali mic are checked
     * against this locale and the matching "bn-BD" language tag.
     */
    static final Locale BN = new Locale("bn", "BD");
    AudioManager audio;
    NewTranslatorClassToControlHits main;
    EditText input;
    TextView output;

    @Before
    public void setUp() {
        // Registers both locales with the shadow engine, so the app's language checks for US
        // English and bn-BD can pass.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        ShadowTextToSpeech.addLanguageAvailability(BN);
        // Volume 7 is simply some nonzero level. speakRules later sets it to 0 to check that
        // neither speak button then asks or speaks.
        audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0); // Robolectric starts it at 0
        main = openMain();
        input = main.findViewById(R.id.etInput);
        output = main.findViewById(R.id.tvOutput);
    }

    /**
     * Finishes the speech-rate dialog: clicks the given radio button, ticks the "don't ask again"
     * box if requested, then presses save. It fails if the dialog was not showing before save or
     * still shows after it. The dialog is returned so a later step can check that the same one is
     * reused.
     */
    static AlertDialog save(int radio, boolean dontAsk) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(radio).performClick();
        if (dontAsk) dialog.findViewById(R.id.checkBox).performClick();
        dialog.findViewById(R.id.buttonSave).performClick();
        idle();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    /**
     * Resolves a string resource through the activity, so toasts are compared with the app's own
     * text.
     */
    String string(int id) {
        return main.getString(id);
    }

    // The speed dialog saves the rate and speaks the output in the translation's language.
    @Test
    public void speakOutputAfterEachTranslation() throws Exception {
        // The first translation goes Bengali to English through R.id.english and the second goes
        // back through R.id.turk, so speech is checked in both locales.
        assertEquals("hello friend", translate(main, "হ্যালো বন্ধু", R.id.english));
        click(main, R.id.llSpeak);
        save(R.id.radio1, false);
        // radio1 stores a rate of 0.7 and radio0 below stores 0.4. The zero delta makes the float
        // comparison exact.
        assertEquals(0.7f, tinyDB.getFloat(Constants.speechRate, 0), 0);
        assertEquals("hello friend", spoken(Locale.US));

        assertEquals("হ্যালো বন্ধু", translate(main, "hello friend", R.id.turk));
        click(main, R.id.llSpeak);
        save(R.id.radio0, false);
        assertEquals(0.4f, tinyDB.getFloat(Constants.speechRate, 0), 0);
        assertEquals("হ্যালো বন্ধু", spoken(BN));
    }

    // Empty fields, zero volume, speaking the input, and "don't ask again" skipping the dialog.
    @Test
    public void speakRules() throws Exception {
        // With both fields empty, each speak button only shows a toast, and the output and input
        // buttons each use a different message.
        click(main, R.id.llSpeak);
        assertEquals(string(R.string.result_speak_empty_msg), toast());
        click(main, R.id.ivSpeakInput);
        assertEquals(string(R.string.first_copy_msg), toast());

        assertEquals("hello friend", translate(main, "hello friend", R.id.english));
        // At zero volume neither speak button opens the rate dialog or creates a speech engine, so
        // both latest-instance lookups stay null.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        click(main, R.id.llSpeak);
        click(main, R.id.ivSpeakInput);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        click(main, R.id.ivSpeakInput);
        // radio2 stores a rate of 0 and the ticked box sets speechControl; the input is then
        // spoken in bn-BD.
        AlertDialog dialog = save(R.id.radio2, true);
        // Reading with a default of 1 lets a stored 0 be told apart from a missing key.
        assertEquals(0f, tinyDB.getFloat(Constants.speechRate, 1), 0);
        assertTrue(tinyDB.getBoolean(Constants.speechControl, false));
        assertEquals("hello friend", spoken(BN));
        // With speechControl set, the output is spoken at once. The latest dialog is still the one
        // save returned, so no new dialog was built.
        click(main, R.id.llSpeak);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("hello friend", spoken(Locale.US));
    }

    // Both recognizers append "<text>. "; a cancelled one changes nothing; request 100 replaces.
    @Test
    public void voiceInputFillsTheInput() {
        input.setText("hi. ");
        // Each case gives the mic button, the language extra it must request, the recognised text,
        // and the expected input. That input is the old text followed by the top result and ". ",
        // so "hi. " becomes "hi. hello. ".
        Object[][] cases = {{R.id.ib_english_voice, "en", "hello", "hi. hello. "},
                {R.id.ib_spanish_voice, "bn-BD", "বন্ধু", "hi. hello. বন্ধু. "}};
        for (Object[] c : cases) {
            click(main, (int) c[0]);
            IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
            assertEquals(1000, asked.requestCode);
            assertEquals(c[1], String.valueOf(asked.intent.getExtras().get(RecognizerIntent.EXTRA_LANGUAGE)));
            shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, heard((String) c[2]));
            assertEquals(c[3], input.getText().toString());
            // After each append the cursor sits at the end of the input.
            assertEquals(input.length(), input.getSelectionEnd());
        }
        click(main, R.id.ib_english_voice);
        // A cancelled recognition carries no data, and the input must stay as it was.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("hi. hello. বন্ধু. ", input.getText().toString());
        // Request code 100 is handled apart from the recognizers' 1000: its top result replaces
        // the whole input instead of being appended.
        main.onActivityResult(100, Activity.RESULT_OK, heard("water"));
        assertEquals("water", input.getText().toString());
    }

    /**
     * Builds a recognizer result with two alternatives. The expectations above show that only the
     * first, the given text, is used.
     */
    static Intent heard(String text) {
        ArrayList<String> results = new ArrayList<>(List.of(text, "other"));
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results);
    }

    // Copy, erase, keyboard, share, feedback and more apps, with their empty-field toasts.
    @Test
    public void copyEraseAndShare() throws Exception {
        // shares and packages are parallel arrays. A null package leaves the share open to any
        // app; otherwise the send intent is pinned to that package.
        int[] shares = {R.id.ivShare, R.id.ivShareNew, R.id.ivShareWhatsApp, R.id.ivShareFacebook, R.id.ivShareTwitter};
        String[] packages = {null, null, "com.whatsapp", "com.facebook.orca", "com.twitter.android"};
        // Each pair is a button and the toast it must show while both fields are empty. The
        // twitter share is checked separately below.
        int[][] empty = {{R.id.ivCopyInput, R.string.first_copy_msg}, {R.id.ivCopyOutput, R.string.second_copy_msg},
                {R.id.ivEraseInput, R.string.no_text_to_erase}, {R.id.ivEraseOutput, R.string.no_text_to_erase},
                {R.id.ivShare, R.string.share_msg}, {R.id.ivShareNew, R.string.share_msg},
                {R.id.ivShareWhatsApp, R.string.share_msg}, {R.id.ivShareFacebook, R.string.share_msg}};
        for (int[] e : empty) {
            click(main, e[0]);
            assertEquals(string(e[1]), toast());
        }
        // Clearing the toasts first makes the non-null check prove the twitter button itself
        // showed one. With nothing to share, no activity may start.
        ShadowToast.reset();
        click(main, R.id.ivShareTwitter);
        assertNotNull(toast());
        assertNull(shadowOf(app).getNextStartedActivity());

        assertEquals("hello friend", translate(main, "হ্যালো বন্ধু", R.id.english));
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        // The second element picks the expected clip: 0 expects the Bengali input and 1 the
        // English output.
        for (int[] c : new int[][] {{R.id.ivCopyInput, 0}, {R.id.ivCopyOutput, 1}}) {
            click(main, c[0]);
            assertEquals(string(R.string.text_copied), toast());
            assertEquals(c[1] == 0 ? "হ্যালো বন্ধু" : "hello friend",
                    clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }

        InputMethodManager imm = app.getSystemService(InputMethodManager.class);
        // The keyboard button toggles: the first tap shows the soft input and the second hides it.
        click(main, R.id.ivHideKeyboard);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        click(main, R.id.ivHideKeyboard);
        assertFalse(shadowOf(imm).isSoftInputVisible());

        for (int i = 0; i < shares.length; i++) {
            click(main, shares[i]);
            // Each share goes through a chooser that wraps a plain-text ACTION_SEND carrying the
            // output text.
            Intent send = chosen();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertEquals("hello friend", send.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals(packages[i], send.getPackage());
        }
        click(main, R.id.tvFeedback);
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // More apps opens a store developer page directly, not through a chooser.
        click(main, R.id.tvMoreApps);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        // Each eraser asks for confirmation first. The input eraser keeps the output, the output
        // eraser keeps the input, and R.id.eraser after a fresh translation clears both.
        erase(R.id.ivEraseInput);
        assertEquals("", input.getText().toString());
        assertEquals("hello friend", output.getText().toString());
        erase(R.id.ivEraseOutput);
        assertEquals("", output.getText().toString());
        assertEquals("hello friend", translate(main, "hello friend", R.id.english));
        erase(R.id.eraser);
        assertEquals("", input.getText().toString() + output.getText());
    }

    /**
     * Requires the next started activity to be a chooser and returns the intent it offers.
     */
    Intent chosen() {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    /**
     * Taps an erase button and confirms with the positive button of the dialog that opens.
     */
    void erase(int id) {
        click(main, id);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }
}
