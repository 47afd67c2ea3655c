// Stand-in for Android-Image-Cropper's CropImageActivity: returns the whole image uncropped.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // recreated while the picker is open
        }
        String source = getIntent().getStringExtra(CropImage.EXTRA_SOURCE);
        if (source != null) {
            // A given source comes back at once, with no crop screen, where the library shows it
            // for cropping.
            finishWith(Uri.parse(source));
            return;
        }
        try {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        } catch (ActivityNotFoundException e) {
            finishWith(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_IMAGE) {
            finishWith(resultCode == RESULT_OK && data != null ? data.getData() : null);
        }
    }

    private void finishWith(Uri uri) {
        if (uri == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, uri.toString()));
        }
        finish();
    }
}
