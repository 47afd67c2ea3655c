// Stand-in for ML Kit's InputImage: holds the encoded image bytes.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class InputImage {
    private final byte[] bytes;

    private InputImage(byte[] bytes) {
        this.bytes = bytes;
    }

    /** Reads the image at uri right away. */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            return new InputImage(in.readAllBytes());
        }
    }

    /** Stand-in only: the encoded bytes, for the recognizer. */
    public byte[] getBytes() {
        return bytes;
    }
}
