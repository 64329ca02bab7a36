/*
 * Stand-in for the AppLovin MAX SDK, which is not served here: not the real SDK, only what this
 * library calls, with plain behaviour.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * The stand-in's full-screen ad: one loaded ad per instance; a show displays it and closes it at
 * once. Answers are posted to the main Looper.
 */
public abstract class MaxFullscreenAd<L extends MaxAdListener> {
    public final String adUnitId;
    public L listener;
    private MaxAd loadedAd;

    protected MaxFullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void loadAd() {
        post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError("ad unit id is empty"));
            } else {
                loadedAd = new MaxAd(adUnitId, 0.01);
                listener.onAdLoaded(loadedAd);
            }
        });
    }

    public void showAd() {
        MaxAd ad = loadedAd;
        loadedAd = null;
        post(() -> {
            if (ad == null) {
                listener.onAdDisplayFailed(null, new MaxError("no ad is loaded"));
                return;
            }
            listener.onAdDisplayed(ad);
            onShown(ad);
            listener.onAdHidden(ad);
        });
    }

    /** Between displayed and hidden. */
    protected void onShown(MaxAd ad) {
    }
}
