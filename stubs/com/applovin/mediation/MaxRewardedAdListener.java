/*
 * Stand-in for the AppLovin MAX SDK, which is not served here: not the real SDK, only what this
 * library calls, with plain behaviour.
 */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);

    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);
}
