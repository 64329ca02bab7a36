/*
 * Stand-in for the AppLovin MAX SDK, which is not served here: not the real SDK, only what this
 * library calls, with plain behaviour.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.ArrayList;
import java.util.List;

/** loadAd renders the ad into the given view, or into a plain template for none. */
public class MaxNativeAdLoader {
    public final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    public final List<MaxAd> destroyedAds = new ArrayList<>();

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError("ad unit id is empty"));
                return;
            }
            MaxAd ad = new MaxAd(adUnitId, 0.01);
            MaxNativeAdView adView = view != null ? view : new MaxNativeAdView(context);
            adView.render(ad);
            listener.onNativeAdLoaded(adView, ad);
        });
    }

    public void destroy(MaxAd ad) {
        destroyedAds.add(ad);
    }
}
