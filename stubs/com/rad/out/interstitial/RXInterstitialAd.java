/*
 * Stand-in for the RX ad SDK, which is not served here: not the real SDK, only what this library
 * calls, with plain behaviour.
 */
package com.rad.out.interstitial;

import android.os.Handler;
import android.os.Looper;

import com.rad.RXError;
import com.rad.out.RXAdInfo;

/** Ready until shown; show() reports shown, then closed at once. */
public class RXInterstitialAd {
    private final RXAdInfo adInfo;
    private boolean ready = true;
    public RXInterstitialEventListener eventListener;

    public RXInterstitialAd(RXAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setInterstitialEventListener(RXInterstitialEventListener listener) {
        eventListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        boolean wasReady = ready;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!wasReady) {
                eventListener.onAdShowFail(adInfo, new RXError(2, "the ad was shown already"));
                return;
            }
            eventListener.onAdShow(adInfo);
            eventListener.onAdClose(adInfo);
        });
    }
}
