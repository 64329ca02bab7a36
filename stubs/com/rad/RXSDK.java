/*
 * Stand-in for the RX ad SDK, which is not served here: not the real SDK, only what this library
 * calls, with plain behaviour.
 */
package com.rad;

import android.os.Handler;
import android.os.Looper;

import com.rad.out.RXSdkAd;

/** init answers on the main Looper: with initFailure when one is set, as offline, else success. */
public class RXSDK {
    public static final RXSDK INSTANCE = new RXSDK();

    public String appId;
    /** The error that init reports; null lets init succeed. */
    public RXError initFailure;

    public void init(String appId, RXSDKInitListener listener) {
        this.appId = appId;
        RXError failure = initFailure;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                listener.onSDKInitFailure(failure);
            } else {
                listener.onSDKInitSuccess();
            }
        });
    }

    public RXSdkAd createRXSdkAd() {
        return new RXSdkAd();
    }

    public interface RXSDKInitListener {
        void onSDKInitSuccess();

        void onSDKInitFailure(RXError error);
    }
}
