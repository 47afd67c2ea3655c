/*
 * Robolectric tests for the screens reached from the main translator screen: history, favourites,
 * zoom, settings and voice chat. Each test drives the main screen through AppTest helpers and
 * follows the activity it starts with start(). It then checks rows, clipboard, spoken text, stored
 * settings or database contents. translatedToBengali returns a main screen that has just turned EN
 * into BN, so history and zoom have a real translation to show.
 */
package com.norlania.bengalienglishtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlania.bengalienglishtranslator.Activities.history.HistoryActivity;
import com.norlania.bengalienglishtranslator.chat.ActivityChat;
import com.norlania.bengalienglishtranslator.DataBase.HelperCountryTable;
import com.norlania.bengalienglishtranslator.history.database.AppDatabase;
import com.norlania.bengalienglishtranslator.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ScreensTest extends AppTest {

    /**
     * A phrase pair expected to translate in both directions. The voice chat test uses it in each
     * direction.
     */
    static final String EN = "good morning", BN = "ভালো সকাল";

    NewTranslatorClassToControlHits translatedToBengali() throws Exception {
        NewTranslatorClassToControlHits main = openMain();
        assertEquals(BN, translate(main, EN, R.id.turk));
        return main;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    // History: a real translation is listed, copied, spoken, then cleared from list and table
    @Test
    public void historyListsCopiesSpeaksAndClears() throws Exception {
        NewTranslatorClassToControlHits main = translatedToBengali();
        // A second translation gives two history rows. The earlier translation is at row 0 and
        // this one at row 1.
        translate(main, "it's my book", R.id.turk);
        click(main, R.id.ivHistory);
        HistoryActivity h = start(HistoryActivity.class);
        assertEquals("it's my book", text(row(h.findViewById(R.id.rvHistory), 1), R.id.textFrom));
        View r = row(h.findViewById(R.id.rvHistory), 0);
        assertEquals(EN, text(r, R.id.textFrom));
        assertEquals(BN, text(r, R.id.textTo));
        // performClick returns true only when a click listener ran, so these asserts also prove
        // that the buttons are wired.
        assertTrue(r.findViewById(R.id.btnCopyTo).performClick());
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(BN, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.text_copied), toast());
        assertTrue(r.findViewById(R.id.btnSpeakFrom).performClick());
        assertEquals(EN, spoken(Locale.US));
        // Clearing must empty both the shown adapter and the stored history table.
        click(h, R.id.btnClear);
        assertEquals(0, ((RecyclerView) h.findViewById(R.id.rvHistory)).getAdapter().getItemCount());
        assertTrue(new AppDatabase(app).getHistories().isEmpty());
    }

    // Favourites: save (twice = already saved), list, delete by long press, pick to fill, back closes
    @Test
    public void favouritesRoundTrip() throws Exception {
        NewTranslatorClassToControlHits main = openMain();
        EditText in = main.findViewById(R.id.etInput);
        TextView out = main.findViewById(R.id.tvOutput);
        View container = main.findViewById(R.id.container);
        // The input holds an apostrophe and a comma, and the list entry and refilled fields below
        // must keep them unchanged.
        in.setText("it's, cat");
        out.setText("বিড়াল");
        click(main, R.id.ivAddFavInput);
        assertEquals(app.getString(R.string.saved_successfully_msg), toast());
        // Saving the same pair again is refused with its own toast.
        click(main, R.id.ivAddFavInput);
        assertEquals(app.getString(R.string.already_saved_msg), toast());
        // dog is saved with the unchanged output, giving two favourites.
        in.setText("dog");
        click(main, R.id.ivAddFavInput);
        in.setText("");
        out.setText("");
        click(main, R.id.ivStar);
        assertEquals(View.VISIBLE, container.getVisibility());
        ListView lv = main.findViewById(R.id.lvFav);
        // Each list entry is the input and output joined by a newline.
        assertEquals("it's, cat\nবিড়াল", lv.getAdapter().getItem(0));
        // A long press on the second entry deletes it, so one row remains in the table.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 1, 1);
        assertEquals(app.getString(R.string.fav_deleted), toast());
        assertEquals(1, new HelperCountryTable(app).getAllFavs().size());
        // Tapping an entry fills both fields, hides the container and leaves no fragment on the
        // back stack.
        lv.performItemClick(null, 0, 0);
        idle();
        assertEquals("it's, cat", in.getText().toString());
        assertEquals("বিড়াল", out.getText().toString());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        // Reopening the list shows only the surviving favourite, and back then hides the
        // container.
        click(main, R.id.ivStar);
        assertEquals(1, ((ListView) main.findViewById(R.id.lvFav)).getCount());
        main.onBackPressed();
        idle();
        assertEquals(View.GONE, container.getVisibility());
    }

    // Zoom shows the Bengali output and speaks it in bn-BD
    @Test
    public void zoomShowsAndSpeaksBengali() throws Exception {
        click(translatedToBengali(), R.id.ivZoom);
        ZoomActivity z = start(ZoomActivity.class);
        // The zoom screen is launched with MY_BOOLEAN set and shows the Bengali output.
        assertTrue(z.getIntent().getBooleanExtra("MY_BOOLEAN", false));
        assertEquals(BN, text(z.getWindow().getDecorView(), R.id.tvZoom));
        click(z, R.id.btnSpeak);
        assertEquals(BN, spoken(new Locale("bn", "BD")));
    }

    // Settings: save stores rate and checkbox and closes; cancel changes nothing
    @Test
    public void settingsSaveAndCancel() {
        NewTranslatorClassToControlHits main = openMain();
        click(main, R.id.options);
        SettingsActivity s = start(SettingsActivity.class);
        // The first round saves radio1 and the ticked box as 0.7 and true. The second round picks
        // radio0 and unticks the box but cancels, so both stored values stay.
        s.findViewById(R.id.radio1).performClick();
        s.findViewById(R.id.checkBox).performClick();
        click(s, R.id.buttonSave);
        assertTrue(s.isFinishing());
        assertEquals(0.7f, tinyDB.getFloat(Constants.speechRate, 0), 0);
        assertTrue(tinyDB.getBoolean(Constants.speechControl, false));
        click(main, R.id.options);
        s = start(SettingsActivity.class);
        s.findViewById(R.id.radio0).performClick();
        s.findViewById(R.id.checkBox).performClick();
        click(s, R.id.buttonCancel);
        assertTrue(s.isFinishing());
        assertEquals(0.7f, tinyDB.getFloat(Constants.speechRate, 0), 0);
        assertTrue(tinyDB.getBoolean(Constants.speechControl, false));
    }

    // Each mic's recognised sentence is translated into the other language and listed
    @Test
    public void voiceChatTranslatesBothWays() throws Exception {
        click(openMain(), R.id.llVoiceTrans);
        ActivityChat chat = start(ActivityChat.class);
        RecyclerView rv = chat.findViewById(R.id.rvChat);
        // Each turn is what a mic hears and the translation its row must show: the English mic
        // goes to Bengali, and the Bengali mic goes back to English.
        String[][] turns = {{EN, BN}, {BN, EN}};
        int[] mics = {R.id.btnEnglishMic, R.id.btnBengaliMic};
        for (int i = 0; i < 2; i++) {
            click(chat, mics[i]);
            ShadowActivity.IntentForResult asked = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
            ArrayList<String> said = new ArrayList<>(List.of(turns[i][0]));
            shadowOf(chat).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, said));
            // n copies i + 1 because the lambda needs an effectively final value. waitFor polls
            // until the list holds that many rows.
            int n = i + 1;
            waitFor(() -> rv.getAdapter().getItemCount() == n);
            View r = row(rv, i);
            assertEquals(turns[i][0], text(r, R.id.textFrom));
            assertEquals(turns[i][1], text(r, R.id.textTo));
        }
    }
}
