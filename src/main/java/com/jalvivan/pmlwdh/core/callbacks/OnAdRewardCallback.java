/*
 * Reward event, given the AdInfo of the rewarding ad.
 */
package com.jalvivan.pmlwdh.core.callbacks;

public interface OnAdRewardCallback {
    void onReward(AdInfo adInfo);
}
