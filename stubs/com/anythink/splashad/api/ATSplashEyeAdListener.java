/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.splashad.api;

import android.view.View;

public interface ATSplashEyeAdListener {
    void onAnimationStart(View splashView);

    void onAdDismiss(boolean isSupportZoomOut, String extraMsg);
}
