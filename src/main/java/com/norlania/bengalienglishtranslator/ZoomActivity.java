/*
 * Shows the text from the LONG_STRING extra in one large view and speaks it through
 * BaseActivity.speak when the button is tapped.
 */
package com.norlania.bengalienglishtranslator;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlania.bengalienglishtranslator.baseclass.BaseActivity;

/**
 * Shows the translation in large text. MY_BOOLEAN is true when it is Bengali.
 */
public class ZoomActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom);

        String text = getIntent().getStringExtra("LONG_STRING");
        // Defaults to false, so a caller that leaves out the flag gets US English speech.
        boolean bengali = getIntent().getBooleanExtra("MY_BOOLEAN", false);
        ((TextView) findViewById(R.id.tvZoom)).setText(text);
        findViewById(R.id.btnSpeak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // speak shuts down the previous engine first, so a new tap cuts off the one
                // before.
                speak(text, bengali);
            }
        });
    }
}
