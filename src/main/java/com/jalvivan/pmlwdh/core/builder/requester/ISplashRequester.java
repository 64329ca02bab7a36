/*
 * Splash request options: the container, a view size and the app's own skip view, each returning
 * the requester for chaining.
 */
package com.jalvivan.pmlwdh.core.builder.requester;

import android.view.View;
import android.view.ViewGroup;

public interface ISplashRequester extends IAdRequester {
    ISplashRequester into(ViewGroup adContainer);

    ISplashRequester size(int adViewWidth, int adViewHeight);

    /** The app's own skip view, shown after delayShowTime and clickable after delayClickTime. */
    ISplashRequester selfSkipView(View skipView, long delayShowTime, long delayClickTime,
                                  SplashSkipAdListener skipListener);

    /**
     * Listener given with the app's skip view; each tick passes the time left and the tick
     * interval.
     */
    interface SplashSkipAdListener {
        void onAdTick(long millisUntilFinished, long countdownIntervalMillis);

        void isSupportCustomSkipView(boolean isSupport);
    }
}
