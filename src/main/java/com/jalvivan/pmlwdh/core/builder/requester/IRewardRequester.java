/*
 * Reward request that adds a chained setter for the reward listener.
 */
package com.jalvivan.pmlwdh.core.builder.requester;

import com.jalvivan.pmlwdh.core.callbacks.OnAdRewardCallback;

public interface IRewardRequester extends IAdRequester {
    IRewardRequester adRewardListener(OnAdRewardCallback listener);
}
