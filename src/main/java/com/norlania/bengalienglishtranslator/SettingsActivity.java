/*
 * Loads the current speech rate and the checkbox state from TinyDB. The radio group changes the
 * rate in a local holder, and both values are written back only when Save is tapped. Cancel and
 * the cross share one listener that finishes without storing, so any changes made on the screen
 * are dropped.
 */
package com.norlania.bengalienglishtranslator;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.norlania.bengalienglishtranslator.baseclass.BaseActivity;
import com.norlania.bengalienglishtranslator.utils.Constants;
import com.norlania.bengalienglishtranslator.utils.TinyDB;

/**
 * Edits the speech rate and the "don't ask again" choice of the speed dialog. Only Save stores
 * them.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_speed_control);

        TinyDB tinyDB = new TinyDB(this);
        // A one-element array lets the anonymous listeners change the rate while the local itself
        // stays final. The value is 0.5 when nothing has been stored yet.
        final float[] rate = {tinyDB.getFloat(Constants.speechRate, 0.5F)};
        CheckBox checkBox = findViewById(R.id.checkBox);
        checkBox.setChecked(tinyDB.getBoolean(Constants.speechControl, false));

        ((RadioGroup) findViewById(R.id.radioGroup1)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // The radios map to fixed rates: radio0 gives 0.4, radio1 gives 0.7 and radio2 gives
            // 0.0. Until a radio changes, rate keeps the loaded value, so Save writes back the
            // same number.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio0) {
                    rate[0] = 0.4f;
                }
                if (checkedId == R.id.radio1) {
                    rate[0] = 0.7f;
                }
                if (checkedId == R.id.radio2) {
                    rate[0] = 0.0f;
                }
            }
        });

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.buttonCancel).setOnClickListener(close);
        findViewById(R.id.imageIconCross).setOnClickListener(close);
        findViewById(R.id.buttonSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BaseActivity.speak reads this key each time it runs, so the new rate applies to
                // the next thing spoken.
                tinyDB.putFloat(Constants.speechRate, rate[0]);
                tinyDB.putBoolean(Constants.speechControl, checkBox.isChecked());
                finish();
            }
        });
    }
}
