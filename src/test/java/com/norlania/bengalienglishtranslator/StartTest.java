/*
 * Robolectric tests for start-up and exit: the splash screen, the promoted-app screen, the
 * back-key sequence, the startup prompts chosen by TinyDB flags, the main screen's public dialog
 * methods, and the launch counter file. State passes between launches through the TinyDB
 * preferences, which the tests set or read directly. Several tests therefore open the main screen
 * again and again and check what each launch shows. nextStarted, dialog and tap read the latest
 * started intent or dialog and act on it.
 */
package com.norlania.bengalienglishtranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.norlania.bengalienglishtranslator.splash.ActivitySplash;
import com.norlania.bengalienglishtranslator.utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class StartTest extends AppTest {

    /**
     * Returns the short class name for an explicit intent and the data string otherwise, so both
     * screens and store links compare as plain strings.
     */
    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fails if the view has no click listener, then calls idle() so the dialog's reaction has run.
     */
    private static void tap(Dialog dialog, int id) {
        assertTrue(dialog.findViewById(id).performClick());
        idle();
    }

    @Test
    public void firstLaunchWelcomesUntilTheAdAnswersThenLaterLaunchesGoStraightIn() {
        // While online, the splash first hides its start button. After idle it shows the button,
        // hides the progress and message, and clears WelcomeMsg.
        setOnline(true);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).create().start().get();
        View startBtn = splash.findViewById(R.id.startBtn);
        assertEquals(View.GONE, startBtn.getVisibility());
        // The default of true makes an unset flag count as a first launch.
        assertTrue(tinyDB.getBoolean(Constants.WelcomeMsg, true));
        idle();
        assertEquals(View.VISIBLE, startBtn.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.tvMsg).getVisibility());
        assertFalse(tinyDB.getBoolean(Constants.WelcomeMsg, true));
        click(splash, R.id.startBtn);
        NewTranslatorClassToControlHits main = start(NewTranslatorClassToControlHits.class);
        assertEquals(View.GONE, main.findViewById(R.id.container).getVisibility());

        // With WelcomeMsg cleared, a later splash has no start button, finishes, and starts the
        // main screen directly.
        ActivitySplash later = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertNull(later.findViewById(R.id.startBtn));
        assertTrue(later.isFinishing());
        assertEquals(".NewTranslatorClassToControlHits", nextStarted());
    }

    @Test
    public void newAppFlagOpensThePromotedAppBesideTheTranslator() {
        // With OpenNewAppActivity set and the welcome skipped, the splash leads to the main
        // screen, which then starts NewApp.
        tinyDB.putBoolean(Constants.OpenNewAppActivity, true);
        tinyDB.putBoolean(Constants.WelcomeMsg, false);
        // The promoted package is written straight into the TinyDB preference file as a plain
        // string.
        app.getSharedPreferences("TinyDB", 0).edit().putString(Constants.PromoteAppNewUrl, "org.example.app").apply();
        Robolectric.buildActivity(ActivitySplash.class).setup();
        start(NewTranslatorClassToControlHits.class);
        NewApp newApp = start(NewApp.class);
        assertEquals(".NewApp", nextStarted());
        click(newApp, R.id.ivInstall);
        // Install opens the store entry for the stored package, and close finishes the screen.
        assertEquals("market://details?id=org.example.app", nextStarted());
        click(newApp, R.id.ivClose);
        assertTrue(newApp.isFinishing());
    }

    @Test
    public void backKeyPopsThenExitsThenAsksForARatingOnceThenExits() {
        NewTranslatorClassToControlHits main = openMain();
        click(main, R.id.ivStar);
        // The first back only pops the favourites fragment the star opened, with no dialog.
        main.onBackPressed();
        idle();
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertNull(dialog());

        // The next back shows the exit dialog, and answering no keeps the screen open.
        main.onBackPressed();
        Dialog exit = dialog();
        assertTrue(exit.isShowing());
        idle();
        tap(exit, R.id.no);
        assertFalse(exit.isShowing());

        // The following back shows the rating dialog. A rating of 5 opens the app's own store page
        // and closes the dialog.
        main.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(5);
        assertEquals("market://details?id=com.norlania.bengalienglishtranslator", nextStarted());
        assertFalse(rate.isShowing());

        // After rating, back shows the exit dialog again. Quitting posts a push_to_start
        // notification and finishes the screen.
        main.onBackPressed();
        tap(dialog(), R.id.quit);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(main.getString(R.string.push_to_start),
                shadowOf(manager).getAllNotifications().get(0).extras.getString("android.text"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void startupPromptsShowOnePerLaunchInOrderAndOnlyOnce() {
        // All four prompt flags are set at once, yet each launch shows only one prompt, in this
        // order: new-app message, new version, feedback, rating.
        for (String flag : new String[]{Constants.NewAppAlertMessage, Constants.NewVersoinForThisApp,
                Constants.FeedBack, Constants.RatingAlert}) {
            tinyDB.putBoolean(flag, true);
        }
        app.getSharedPreferences("TinyDB", 0).edit().putString(Constants.NewAppMessage, "Try our new app")
                .putString(Constants.NewVersionUrl, "org.example.v2").apply();

        openMain();
        assertEquals("Try our new app", ((TextView) dialog().findViewById(R.id.tvAppMsg)).getText().toString());
        tap(dialog(), R.id.tvRateNow);
        assertEquals("market://details?id=org.example.v2", nextStarted());

        // The second launch shows the new-version dialog, which shows the stored message text.
        openMain();
        assertEquals("Try our new app", ((TextView) dialog().findViewById(R.id.tvMsg)).getText().toString());

        // The third launch's feedback prompt sends a mail through a chooser with a fixed subject.
        openMain();
        tap(dialog(), R.id.tvRateNow);
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@translator.example", mail.getDataString());
        assertEquals("Bengali English Translator FeedBack", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // The fourth launch shows the rating dialog, and a rating of 4 sets NewCheck.
        openMain();
        ((RatingBar) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rating_bar)).setRating(4);
        assertTrue(tinyDB.getBoolean(Constants.NewCheck, false));

        // With the other flags used up and NewCheck set, raising RatingAlert again must show no
        // dialog.
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
        tinyDB.putBoolean(Constants.RatingAlert, true);
        openMain();
        assertNull(dialog());
    }

    @Test
    public void publicDialogsOpenWithTheirLayouts() {
        NewTranslatorClassToControlHits main = openMain();
        // Declining the rating prompt also sets NewCheck.
        main.RateNow();
        tap(dialog(), R.id.tvNoThanks);
        assertTrue(tinyDB.getBoolean(Constants.NewCheck, false));

        main.showPromoteDialog();
        tap(dialog(), R.id.ivInstall);
        // With no promoted package stored, install opens a store link with an empty id.
        assertEquals("market://details?id=", nextStarted());

        main.WelcomeMsg();
        // The welcome dialog keeps its buttons hidden until idle() runs.
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, welcome.findViewById(R.id.llBtn).getVisibility());
        idle();
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.llBtn).getVisibility());
        welcome.findViewById(R.id.ivStartBtn).performClick();
        assertFalse(welcome.isShowing());

        main.NativeAds();
        AlertDialog ads = ShadowAlertDialog.getLatestAlertDialog();
        idle();
        assertEquals(View.GONE, ads.findViewById(R.id.tvWait).getVisibility());
        ads.findViewById(R.id.ivCross).performClick();
        assertFalse(ads.isShowing());

        // The first call shows the titled rating dialog, and a second call finishes the activity.
        main.rateAppDialog();
        assertEquals("Please rate this App!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        main.rateAppDialog();
        assertTrue(main.isFinishing());
    }

    @Test
    public void launchesAreCountedAndTheDictionariesAndBannersLoad() throws Exception {
        // Each launch writes its count, starting at 1, to the turktrans_count file.
        for (int launch = 1; launch <= 3; launch++) {
            NewTranslatorClassToControlHits main = openMain();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(main.openFileInput("turktrans_count")))) {
                assertEquals(String.valueOf(launch), in.readLine());
            }
            // On the third launch the offline Bengali-to-English map is loaded, and
            // applovin_banner stays hidden after idle. loadAds then puts an AdView first in the
            // banner container.
            if (launch == 3) {
                assertEquals("water", main.offlineMapToEnglish.get("জল"));
                idle();
                assertEquals(View.GONE, main.findViewById(R.id.applovin_banner).getVisibility());
                main.loadAds();
                idle();
                assertTrue(((ViewGroup) main.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
            }
        }
    }
}
