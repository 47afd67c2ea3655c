/*
 * Robolectric tests for reading text from a picture into the main screen's input. choose opens the
 * camera menu and picks the camera or a stored image. The camera path then needs the Dexter
 * permission activity and a capture result. The image path lets the cropper ask for a file itself.
 * crop runs the cropper the main screen started and passes its result back, and waitFor polls
 * until the recognised text or a toast appears.
 */
package com.norlania.bengalienglishtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.karumi.dexter.DexterActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import javax.imageio.ImageIO;

public class PictureTextTest extends AppTest {

    /**
     * The text the words.png test resource must produce in the input.
     */
    static final String WORDS = "HELLO, WORLD";

    /**
     * Clicks a camera-menu item by index. As these tests use it, 0 is the camera and 1 a picture
     * from storage.
     */
    static void choose(NewTranslatorClassToControlHits main, int item) {
        click(main, R.id.llCameraNew);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle();
    }

    /**
     * Requires that the last start was the Dexter activity, then runs it through full setup so it
     * makes or answers its permission request.
     */
    static DexterActivity dexter(Activity main) {
        Intent started = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), started.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, started).setup().get();
        idle();
        return dexter;
    }

    /** Runs the cropper the main screen started, optionally picking image, and returns its result to main. */
    static void crop(Activity main, File image) {
        IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, asked.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, asked.intent).setup().get();
        // With an image, the cropper must have asked for any image by itself; answering with the
        // file's Uri lets it finish. Without one, as in the camera test, it must finish without
        // asking.
        if (image != null) {
            IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            assertEquals("image/*", pick.intent.getType());
            shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        }
        // The cropper must finish on its own. Its result code and intent are then delivered to the
        // main screen under the original request.
        assertTrue(cropper.isFinishing());
        shadowOf(main).receiveResult(asked.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /**
     * Copies a classpath resource into the given file. Files.copy fails if that file already
     * exists.
     */
    static File copy(String resource, File file) throws Exception {
        try (InputStream in = PictureTextTest.class.getResourceAsStream("/" + resource)) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    // Camera: permission, photo into the provider's file, crop, then the recognised lines.
    @Test
    public void cameraPhotoTextFillsTheInput() throws Exception {
        NewTranslatorClassToControlHits main = openMain();
        EditText input = main.findViewById(R.id.etInput);
        choose(main, 0);
        // The permission is granted before Dexter runs, so it reports it as given and the main
        // screen goes on to the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        dexter(main);
        IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // 105 is the main screen's request code for the camera photo. The denied-permission test
        // checks that it is never used.
        assertEquals(105, capture.requestCode);
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        assertEquals("com.norlania.bengalienglishtranslator.provider", photo.getAuthority());
        // The provider Uri's last segment names a file in the external cache. The test fills that
        // file with the picture before returning the capture result.
        File file = new File(app.getExternalCacheDir(), photo.getLastPathSegment());
        assertTrue(file.getName().matches("\\d+\\.jpg"));
        copy("words.png", file);
        // The capture result carries no data, so the main screen must read the photo from the file
        // it created.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        crop(main, null);
        waitFor(() -> input.getText().toString().equals(WORDS));
        // The photo file must be gone once the text has been read.
        assertFalse(file.exists());
    }

    // Image: the cropper picks the picture itself.
    @Test
    public void pickedImageTextFillsTheInput() throws Exception {
        NewTranslatorClassToControlHits main = openMain();
        EditText input = main.findViewById(R.id.etInput);
        choose(main, 1);
        crop(main, copy("words.png", Files.createTempDirectory("pick").resolve("words.png").toFile()));
        waitFor(() -> input.getText().toString().equals(WORDS));
    }

    // A picture without text gives its toast; a denied camera permission gives its toast and no capture.
    @Test
    public void blankPictureAndDeniedCamera() throws Exception {
        NewTranslatorClassToControlHits main = openMain();
        File blank = Files.createTempDirectory("pick").resolve("blank.png").toFile();
        // A 200 by 80 grey image with every pixel at 255 is plain white, so it contains no text.
        BufferedImage white = new BufferedImage(200, 80, BufferedImage.TYPE_BYTE_GRAY);
        white.getRaster().setPixels(0, 0, 200, 80, Collections.nCopies(200 * 80, 255).stream().mapToInt(i -> i).toArray());
        ImageIO.write(white, "png", blank);
        choose(main, 1);
        crop(main, blank);
        waitFor(() -> "Text not found or language not supported".equals(toast()));
        assertEquals("", ((EditText) main.findViewById(R.id.etInput)).getText().toString());

        choose(main, 0);
        DexterActivity dexter = dexter(main);
        // The denial goes straight to the Dexter activity, using the code and permissions of its
        // last request.
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals(main.getString(R.string.permission_denied), toast());
        // Drains every pending start; none of them may be the camera capture.
        for (IntentForResult r; (r = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(105, r.requestCode);
        }
    }
}
