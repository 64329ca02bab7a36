/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;
import com.anythink.core.api.AdError;

/** show() plays the next loaded ad: started, rewarded, then closed at once. */
public class ATRewardVideoAd extends ATAdLoader {

    public ATRewardVideoExListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    public void load() {
        load(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        }, error -> {
            if (listener != null) {
                listener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public void load(Context context) {
        load();
    }

    public void show(Activity activity) {
        ATAdInfo ad = takeAd();
        post(() -> {
            if (listener == null) {
                return;
            }
            if (ad == null) {
                listener.onRewardedVideoAdPlayFailed(new AdError("no ad is loaded"), null);
                return;
            }
            listener.onRewardedVideoAdPlayStart(ad);
            listener.onReward(ad);
            listener.onRewardedVideoAdClosed(ad);
        });
    }

    public void show(Activity activity, String scenario) {
        show(activity);
    }
}
