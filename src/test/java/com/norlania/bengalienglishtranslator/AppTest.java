package com.norlania.bengalienglishtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norlania.bengalienglishtranslator.splash.ActivitySplash;
import com.norlania.bengalienglishtranslator.utils.Constants;
import com.norlania.bengalienglishtranslator.utils.TinyDB;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Paths;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import translationstandin.TranslationServer;

/**
 * Base of the app's tests: the translation stand-in on a free local port, the app's own start
 * and waiting for work that runs off the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static HttpServer server;

    static {
        try {
            server = TranslationServer.start(0, Paths.get("stubs/server/words.tsv"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/translate");
    }

    final Application app = RuntimeEnvironment.getApplication();
    final TinyDB tinyDB = new TinyDB(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /**
     * The host's network: Robolectric's default networks have no type name, so the app would
     * count them as offline.
     */
    void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        String[] names = {"MOBILE", "WIFI"};
        for (int type = 0; type < 2; type++) {
            NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, online && type == ConnectivityManager.TYPE_WIFI);
            ReflectionHelpers.setField(info, "mTypeName", names[type]);
            shadowOf(cm).setNetworkInfo(type, info);
        }
    }

    /** A later launch: the splash goes straight to the translator, which is started from its intent. */
    NewTranslatorClassToControlHits openMain() {
        setOnline(true);
        tinyDB.putBoolean(Constants.WelcomeMsg, false);
        Robolectric.buildActivity(ActivitySplash.class).setup();
        return start(NewTranslatorClassToControlHits.class);
    }

    /** Starts the activity that the app started last, from the intent it sent. */
    <T extends android.app.Activity> T start(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("started " + intent, intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work that comes back from other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    static void click(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        idle();
    }

    /** Types the text into the focused input, taps the button and waits until the button is back. */
    static String translate(NewTranslatorClassToControlHits main, String text, int button) throws InterruptedException {
        EditText input = main.findViewById(R.id.etInput);
        input.setText(text);
        shadowOf(main).setCurrentFocus(input);
        click(main, button);
        waitFor(() -> main.findViewById(button).isEnabled());
        idle();
        return ((TextView) main.findViewById(R.id.tvOutput)).getText().toString();
    }

    /** Robolectric's speech engine never comes up by itself: brings up the last one, checks its language and returns what it spoke. */
    static String spoken(Locale language) {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        assertEquals(language, shadowOf(tts).getCurrentLanguage());
        return shadowOf(tts).getLastSpokenText();
    }

    /** Lays the list out so that its rows are bound, and returns the row at pos. */
    static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
