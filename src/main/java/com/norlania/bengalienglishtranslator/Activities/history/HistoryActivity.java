/*
 * Reads every stored History row from AppDatabase once, when the screen is created, and hands the
 * source and translated texts to showPairs as two lists. The clear button empties the table and
 * then gives the adapter two new empty lists, so the rows disappear without the database being
 * read again.
 */
package com.norlania.bengalienglishtranslator.Activities.history;

import android.os.Bundle;
import android.view.View;

import com.norlania.bengalienglishtranslator.Activities.history.model.History;
import com.norlania.bengalienglishtranslator.R;
import com.norlania.bengalienglishtranslator.baseclass.BaseActivity;
import com.norlania.bengalienglishtranslator.history.database.AppDatabase;
import com.norlania.bengalienglishtranslator.phrasebook.details.adapter.PharaseDetailAdapter;

import java.util.ArrayList;

/**
 * Lists the saved translations, with copy and speak for each side, and clears them all.
 */
public class HistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        AppDatabase database = new AppDatabase(this);
        // The two lists stay index-aligned, so entry i of each comes from the same History.
        ArrayList<String> fromList = new ArrayList<>(), toList = new ArrayList<>();
        for (History history : database.getHistories()) {
            fromList.add(history.getFromText());
            toList.add(history.getToText());
        }
        PharaseDetailAdapter adapter = showPairs(R.id.rvHistory, fromList, toList);

        findViewById(R.id.btnClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                database.cleanHistory();
                adapter.setData(new ArrayList<>(), new ArrayList<>());
            }
        });
    }
}
