/*
 * Stand-in for the RX ad SDK, which is not served here: not the real SDK, only what this library
 * calls, with plain behaviour.
 */
package com.rad.out;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.rad.RXError;
import com.rad.out.interstitial.RXInterstitialAd;

/** A non-empty unit id always fills, at a price of 2.5; answers are posted to the main Looper. */
public class RXSdkAd {

    public void loadInterstitial(String unitId, int timeout, RXInterstitialAdListener listener) {
        RXAdInfo adInfo = new RXAdInfo(2.5, unitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                listener.failure(adInfo, new RXError(1, "unit id is empty"));
            } else {
                listener.success(adInfo, new RXInterstitialAd(adInfo));
            }
        });
    }

    public interface RXInterstitialAdListener {
        void success(RXAdInfo adInfo, RXInterstitialAd interstitialAd);

        void failure(RXAdInfo adInfo, RXError error);
    }
}
