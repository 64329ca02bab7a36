/*
 * Show events; only onAdShowFailed() comes without an AdInfo.
 */
package com.jalvivan.pmlwdh.core.callbacks;

public interface OnAdShowCallback {
    void onAdShowed(AdInfo adInfo);

    void onAdClicked(AdInfo adInfo);

    void onAdClosed(AdInfo adInfo);

    void onAdShowFailed();
}
