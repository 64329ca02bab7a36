/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;
import com.anythink.core.api.AdError;

/** show() shows the next loaded ad, which is closed at once. */
public class ATInterstitial extends ATAdLoader {

    public ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        load(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        }, error -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public void show(Activity activity) {
        ATAdInfo ad = takeAd();
        post(() -> {
            if (listener == null) {
                return;
            }
            if (ad == null) {
                listener.onInterstitialAdVideoError(new AdError("no ad is loaded"));
                return;
            }
            listener.onInterstitialAdShow(ad);
            listener.onInterstitialAdClose(ad);
        });
    }
}
