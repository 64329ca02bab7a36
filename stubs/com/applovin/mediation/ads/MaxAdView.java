/*
 * Stand-in for the AppLovin MAX SDK, which is not served here: not the real SDK, only what this
 * library calls, with plain behaviour.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

/** A banner: loadAd puts a plain banner inside and reports it loaded, then displayed. */
public class MaxAdView extends FrameLayout {
    public final String adUnitId;
    public final Map<String, String> extraParameters = new HashMap<>();
    public boolean autoRefresh = true;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
    }

    public void loadAd() {
        MaxFullscreenAd.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                listener.onAdLoadFailed(adUnitId, new MaxError("ad unit id is empty"));
                return;
            }
            MaxAd ad = new MaxAd(adUnitId, 0.01);
            TextView banner = new TextView(getContext());
            banner.setText("Banner ad");
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(Color.rgb(46, 125, 50));
            removeAllViews();
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, 150));
            listener.onAdLoaded(ad);
            listener.onAdDisplayed(ad);
        });
    }
}
