/*
 * Load outcome for one requester; neither event carries ad details.
 */
package com.jalvivan.pmlwdh.core.callbacks;

public interface OnAdLoadCallback {
    void onAdLoaded();

    void onAdLoadFailed();
}
