/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;

public class ATNative extends ATAdLoader {
    /** The call-to-action text that the stand-in's ads carry; null gives ads without one. */
    public static String callToActionText = "Install";

    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void makeAdRequest() {
        load(() -> {
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        }, error -> {
            if (listener != null) {
                listener.onNativeAdLoadFail(error);
            }
        });
    }

    /** The next loaded ad, taken out of the cache; null when there is none. */
    public NativeAd getNativeAd() {
        ATAdInfo ad = takeAd();
        if (ad == null) {
            return null;
        }
        String id = ad.getNetworkPlacementId();
        return new NativeAd(ad, new ATNativeMaterial(id + " title", id + " description", callToActionText, "TopOn"));
    }
}
