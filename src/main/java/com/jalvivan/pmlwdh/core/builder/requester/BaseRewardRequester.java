/*
 * Reward requester that adds one reward listener; callbackAdReward() hands it the same AdInfo that
 * show events carry.
 */
package com.jalvivan.pmlwdh.core.builder.requester;

import android.content.Context;

import com.jalvivan.pmlwdh.core.builder.IRequestProxy;
import com.jalvivan.pmlwdh.core.callbacks.OnAdRewardCallback;

public class BaseRewardRequester extends BaseAdRequester implements IRewardRequester {
    protected OnAdRewardCallback rewardListener;

    public BaseRewardRequester(Context context, IRequestProxy requestProxy) {
        super(context, requestProxy);
    }

    @Override
    public IRewardRequester adRewardListener(OnAdRewardCallback listener) {
        rewardListener = listener;
        return this;
    }

    public void callbackAdReward() {
        // With no reward listener set, the reward event is dropped.
        if (rewardListener != null) {
            rewardListener.onReward(adInfo);
        }
    }
}
