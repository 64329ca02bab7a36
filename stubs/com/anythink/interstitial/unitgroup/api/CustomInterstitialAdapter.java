/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.interstitial.unitgroup.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATBiddingListener;

import java.util.Map;

/** The base of a custom network's interstitial, which the SDK loads as a plug-in. */
public abstract class CustomInterstitialAdapter {
    /** Set by the SDK before show. */
    protected CustomInterstitialEventListener mImpressListener;

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra,
                                             Map<String, Object> localExtra);

    public abstract void show(Activity activity);

    public abstract void destory();

    public abstract boolean isAdReady();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkName();

    public abstract String getNetworkSDKVersion();

    /** Client-side bidding; false when the network does not bid. */
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra,
                                       Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        return false;
    }
}
