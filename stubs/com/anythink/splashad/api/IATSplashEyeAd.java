/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.splashad.api;

import android.content.Context;
import android.graphics.Rect;

/** The splash-eye ad: the closed splash, zoomed out into a small window. */
public interface IATSplashEyeAd {
    void show(Context context, Rect rect, ATSplashEyeAdListener listener);

    /** The small window's width and height. */
    int[] getSuggestedSize(Context context);

    /** The zoom-out animation has ended. */
    void onFinished();

    void destroy();
}
