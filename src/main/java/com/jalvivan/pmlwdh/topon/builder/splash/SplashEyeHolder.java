/*
 * Holds one splash-eye ad in a static field, shared process-wide.
 */
package com.jalvivan.pmlwdh.topon.builder.splash;

import com.anythink.splashad.api.IATSplashEyeAd;

public class SplashEyeHolder {
    public static IATSplashEyeAd splashEyeAd;
}
