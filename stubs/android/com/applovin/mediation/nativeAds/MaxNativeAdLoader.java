// Stand-in for AppLovin MAX's MaxNativeAdLoader: loads never fill.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /** Always answers "no fill" through onNativeAdLoadFailed, posted on the main thread. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError() {});
            }
        });
    }

    public void destroy(MaxAd ad) {
    }

    /** Drops the listener, so a pending answer reaches no destroyed screen. */
    public void destroy() {
        listener = null;
    }
}
