package com.norlania.bengalienglishtranslator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norlania.bengalienglishtranslator.baseclass.BaseActivity;
import com.norlania.bengalienglishtranslator.utils.Constants;
import com.norlania.bengalienglishtranslator.utils.TinyDB;

/**
 * Promotes another app: its image from TinyDB, an install button and a close button.
 */
public class NewApp extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_free_app);

        TinyDB tinyDB = new TinyDB(this);
        Glide.with(this).load(tinyDB.getString(Constants.PromoteAppNewImage)).into((ImageView) findViewById(R.id.ivBackgroundBanner));
        findViewById(R.id.ivInstall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Intent.ACTION_VIEW);
                // The stored value is appended as the id query parameter, so it is read as the
                // store listing's package name.
                in.setData(Uri.parse("market://details?id=" + tinyDB.getString(Constants.PromoteAppNewUrl)));
                startActivity(in);
            }
        });
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing closes just this screen; nothing is stored or changed.
                finish();
            }
        });
    }
}
