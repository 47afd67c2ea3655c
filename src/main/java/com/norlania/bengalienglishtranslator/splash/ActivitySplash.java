/*
 * Decides at launch between a one-time welcome screen and going straight to the translator, using
 * flags kept in TinyDB. When WelcomeMsg is unset (default true) it shows the welcome layout, and
 * init loads one AppLovin MAX native ad; the success and failure callbacks both hide the loading
 * views, show the start button and clear WelcomeMsg so later launches skip this screen. The start
 * button opens NewTranslatorClassToControlHits and closes the splash. onDestroy releases the shown
 * ad and the loader.
 */
package com.norlania.bengalienglishtranslator.splash;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.button.MaterialButton;
import com.norlania.bengalienglishtranslator.NewApp;
import com.norlania.bengalienglishtranslator.NewTranslatorClassToControlHits;
import com.norlania.bengalienglishtranslator.R;
import com.norlania.bengalienglishtranslator.baseclass.BaseActivity;
import com.norlania.bengalienglishtranslator.utils.Constants;
import com.norlania.bengalienglishtranslator.utils.TinyDB;
import com.safedk.android.utils.Logger;

public class ActivitySplash extends BaseActivity {

    MaxNativeAdLoader nativeAdLoader;
    /**
     * A one-element array so the anonymous ad listener can replace the ad held through this final
     * field; it holds the ad currently on screen.
     */
    final MaxAd[] nativeAd = {null};
    private TextView tvMsg, tvDoneMsg, tvTitle;
    private MaterialButton startBtn;
    private TinyDB tinyDB;
    private ProgressBar progress;
    private LottieAnimationView lottieAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tinyDB = new TinyDB(this);

        Log.e("isFirst", String.valueOf(tinyDB.getBoolean(Constants.WelcomeMsg, true)));

        // Starting NewApp does not return from onCreate, so the welcome or translator branch below
        // still runs as well.
        if (tinyDB.getBoolean(Constants.OpenNewAppActivity, false)) {
            startActivitySafely(this, new Intent(ActivitySplash.this, NewApp.class));
        }

        // Defaults to true, so a fresh install with no stored flag sees the welcome screen.
        if (tinyDB.getBoolean(Constants.WelcomeMsg, true)) {
            setContentView(R.layout.activity_launcher_new);
            init();
        } else {
            startActivitySafely(this, new Intent(ActivitySplash.this, NewTranslatorClassToControlHits.class));
            // Finishing removes the splash from the back stack, so Back from the translator does
            // not come back here.
            finish();
        }
    }

    public void init() {
        tvMsg = findViewById(R.id.tvMsg);
        tvDoneMsg = findViewById(R.id.tagLine);
        tvTitle = findViewById(R.id.title);
        progress = findViewById(R.id.progress);
        lottieAnimation = findViewById(R.id.lottieAnimation);
        startBtn = findViewById(R.id.startBtn);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivitySafely(ActivitySplash.this, new Intent(ActivitySplash.this, NewTranslatorClassToControlHits.class));
                finish();
            }
        });

        // Captured by the ad callbacks below, which show or hide it depending on the outcome.
        FrameLayout nativeAdContainer = findViewById(R.id.native_ad_layout);

        nativeAdLoader = new MaxNativeAdLoader("YOUR_NATIVE_AD_UNIT_ID", this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                // Successfully fetched native ad.
                try {

                    Log.e("Ad Loaded", " Inside Success Method");

                    // The message and animation stay up while the ad loads and are swapped here
                    // for the start button and titles.
                    tvMsg.setVisibility(View.GONE);
                    lottieAnimation.setVisibility(View.GONE);
                    startBtn.setVisibility(View.VISIBLE);
                    animateLayout();
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    tvDoneMsg.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);

                    // The earlier ad, if any, is destroyed before being replaced, so at most one
                    // loaded ad is held.
                    if (nativeAd[0] != null) {
                        nativeAdLoader.destroy(nativeAd[0]);
                    }

                    nativeAd[0] = ad;

                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(nativeAdView);

                    // The flag is cleared only inside the callbacks, so leaving before either one
                    // fires keeps it true and the welcome screen shows again next launch.
                    tinyDB.putBoolean(Constants.WelcomeMsg, false);


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
                Log.e("Ad Error", " Inside Failed Method");
                // Failed to load native ad
                tvMsg.setVisibility(View.GONE);
                lottieAnimation.setVisibility(View.GONE);
                startBtn.setVisibility(View.VISIBLE);
                animateLayout();
                // On failure the screen ends up as on success except the empty ad container stays
                // hidden.
                nativeAdContainer.setVisibility(View.GONE);
                tvDoneMsg.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);

                tinyDB.putBoolean(Constants.WelcomeMsg, false);


            }

            @Override
            public void onNativeAdClicked(final MaxAd ad)
            {
            }
        });

        nativeAdLoader.loadAd();

    }

    @Override
    protected void onDestroy() {
        // The loader is null on the path that skipped the welcome screen, because init never ran.
        if (nativeAdLoader != null) {
            if (nativeAd[0] != null) {
                nativeAdLoader.destroy(nativeAd[0]);
            }
            nativeAdLoader.destroy();
        }
        super.onDestroy();
    }

    private void animateLayout() {
        try {
            // A failure to load or start the shake animation is only printed; the start button
            // still works without it.
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_slow);
            startBtn.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Logs the call and starts the activity, ignoring a null intent.
    public static void startActivitySafely(ActivitySplash activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/norlania/bengalienglishtranslator/splash/ActivitySplash;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
