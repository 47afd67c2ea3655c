package com.norlania.bengalienglishtranslator;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.norlania.bengalienglishtranslator.Activities.history.model.History;
import com.norlania.bengalienglishtranslator.history.database.AppDatabase;

import org.junit.Test;

import java.util.List;

public class TranslateTest extends AppTest {

    @Test
    public void bengaliToEnglishShowsTheServiceResultAndSavesIt() throws Exception {
        NewTranslatorClassToControlHits main = openMain();
        ((EditText) main.findViewById(R.id.etInput)).setText("হ্যালো বন্ধু");
        click(main, R.id.english);
        TextView out = main.findViewById(R.id.tvOutput);
        waitFor(() -> out.getText().length() > 0);
        assertEquals("hello friend", out.getText().toString());
        idle();
        List<History> histories = new AppDatabase(app).getHistories();
        assertEquals(1, histories.size());
        assertEquals("bn", histories.get(0).getFromLangCode());
    }
}
