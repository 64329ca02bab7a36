/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.splashad.api;

import android.view.View;

public class ATSplashSkipInfo {
    public final View skipView;
    public final long delayShowTime;
    public final long delayClickTime;
    public final ATSplashSkipAdListener listener;

    public ATSplashSkipInfo(View skipView, ATSplashSkipAdListener listener) {
        this(skipView, 0, 0, listener);
    }

    public ATSplashSkipInfo(View skipView, long delayShowTime, long delayClickTime,
                            ATSplashSkipAdListener listener) {
        this.skipView = skipView;
        this.delayShowTime = delayShowTime;
        this.delayClickTime = delayClickTime;
        this.listener = listener;
    }
}
