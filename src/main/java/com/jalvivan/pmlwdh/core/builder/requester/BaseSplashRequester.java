package com.jalvivan.pmlwdh.core.builder.requester;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivan.pmlwdh.core.builder.IRequestProxy;

public class BaseSplashRequester extends BaseAdRequester implements ISplashRequester {
    /** How long the network may take to load, in ms; 0 leaves its own. */
    public int fetchAdTimeout;
    /** The network's fallback ad source, used when the load times out. */
    public String defaultAdSourceConfig;

    public BaseSplashRequester(Context context, IRequestProxy requestProxy) {
        super(context, requestProxy);
    }

    @Override
    public ISplashRequester into(ViewGroup adContainer) {
        this.adContainer = adContainer;
        return this;
    }

    @Override
    public BaseSplashRequester size(int adViewWidth, int adViewHeight) {
        this.adViewWidth = adViewWidth;
        this.adViewHeight = adViewHeight;
        return this;
    }

    @Override
    public ISplashRequester selfSkipView(View skipView, long delayShowTime, long delayClickTime,
                                         SplashSkipAdListener skipListener) {
        return this;
    }

    /** The load ran out of time: reported as a load failure. */
    public void callbackAdLoadTimeout() {
        callbackAdLoadFailed();
    }
}
