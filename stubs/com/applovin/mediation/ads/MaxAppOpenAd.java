/*
 * Stand-in for the AppLovin MAX SDK, which is not served here: not the real SDK, only what this
 * library calls, with plain behaviour.
 */
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxAppOpenAd extends MaxFullscreenAd<MaxAdListener> {
    public MaxAppOpenAd(String adUnitId, AppLovinSdk sdk) {
        super(adUnitId);
    }
}
