/*
 * Robolectric tests for the two phrasebook RecyclerView adapters. Each adapter is filled with
 * setData and attached to a RecyclerView inside a freshly set-up activity, so its rows are bound;
 * the tests then read and click those rows. Every callback appends a tagged string to the shared
 * got list, so one list comparison checks both which callbacks fired and in what order.
 */
package com.norlania.bengalienglishtranslator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlania.bengalienglishtranslator.phrasebook.details.adapter.PharaseDetailAdapter;
import com.norlania.bengalienglishtranslator.phrasebook.main.adapter.PhraseAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class PhrasebookAdaptersTest extends AppTest {

    /**
     * Collects callback records in call order. JUnit makes a new instance for each test, so every
     * test starts with an empty list.
     */
    final List<String> got = new ArrayList<>();

    /** Shows the adapter in a RecyclerView on a real screen. */
    static RecyclerView shown(RecyclerView.Adapter<?> adapter) {
        // The host activity is fully set up before the RecyclerView becomes its content, so the
        // list can lay out and bind rows.
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(adapter);
        a.setContentView(rv);
        return rv;
    }

    // Category cards show name and the position's icon; a tap gives position and phrase
    @Test
    public void phraseCardsShowIconAndNameAndReportTaps() {
        // The expected icon for each position 0 to 9. The adapter picks the drawable by position,
        // since the names carry no icon information.
        int[] icons = {R.drawable.icon_chat, R.drawable.flag_ph, R.drawable.travelling, R.drawable.help_medical, R.drawable.hotel,
                R.drawable.restaurant, R.drawable.bar, R.drawable.store, R.drawable.work, R.drawable.time};
        // The listener records the position followed by the phrase, so position 3 with "p3" gives
        // "3p3".
        PhraseAdapter adapter = new PhraseAdapter(app, (position, phrase) -> got.add(position + phrase));
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < 10; i++) names.add("p" + i);
        adapter.setData(names);
        RecyclerView rv = shown(adapter);
        for (int i = 0; i < 10; i++) {
            View r = row(rv, i);
            assertEquals("p" + i, ((TextView) r.findViewById(R.id.name)).getText().toString());
            // getCreatedFromResId tells which drawable resource the image was loaded from.
            assertEquals(icons[i], shadowOf(((ImageView) r.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
            r.findViewById(R.id.card).performClick();
        }
        assertEquals(List.of("0p0", "1p1", "2p2", "3p3", "4p4", "5p5", "6p6", "7p7", "8p8", "9p9"), got);
    }

    // Pair rows show both sides; each copy/speak button hands over its own side's text
    @Test
    public void pairRowsHandEachSideToItsButtons() {
        // Each of the four callbacks tags the text with its own name, so a button wired to the
        // wrong callback shows up as a mismatched tag.
        PharaseDetailAdapter adapter = new PharaseDetailAdapter(app, new PharaseDetailAdapter.OnItemClickListener() {
            public void onCopyToClicked(String t) { got.add("copyTo " + t); }
            public void onCopyFromClicked(String t) { got.add("copyFrom " + t); }
            public void onSpeakToClicked(String t) { got.add("speakTo " + t); }
            public void onSpeakFromClicked(String t) { got.add("speakFrom " + t); }
        });
        // The two lists are parallel: index i of the first is the from side of row i, and index i
        // of the second is its to side.
        adapter.setData(new ArrayList<>(List.of("a0", "a1")), new ArrayList<>(List.of("b0", "b1")));
        View r = row(shown(adapter), 1);
        assertEquals("a1", ((TextView) r.findViewById(R.id.textFrom)).getText().toString());
        assertEquals("b1", ((TextView) r.findViewById(R.id.textTo)).getText().toString());
        // The buttons are clicked in a fixed order, so the expected list pins both the texts and
        // the order of the callbacks.
        for (int id : new int[]{R.id.btnCopyFrom, R.id.btnCopyTo, R.id.btnSpeakFrom, R.id.btnSpeakTo}) r.findViewById(id).performClick();
        assertEquals(List.of("copyFrom a1", "copyTo b1", "speakFrom a1", "speakTo b1"), got);
    }
}
