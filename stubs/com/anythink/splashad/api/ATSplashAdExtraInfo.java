/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
    private final IATSplashEyeAd splashEyeAd;

    public ATSplashAdExtraInfo(IATSplashEyeAd splashEyeAd) {
        this.splashEyeAd = splashEyeAd;
    }

    public IATSplashEyeAd getAtSplashEyeAd() {
        return splashEyeAd;
    }
}
