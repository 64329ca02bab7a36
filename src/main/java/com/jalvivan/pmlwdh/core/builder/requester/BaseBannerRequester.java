package com.jalvivan.pmlwdh.core.builder.requester;

import android.content.Context;
import android.view.ViewGroup;

import com.jalvivan.pmlwdh.core.builder.IRequestProxy;

public class BaseBannerRequester extends BaseAdRequester implements IBannerRequester {

    public BaseBannerRequester(Context context, IRequestProxy requestProxy) {
        super(context, requestProxy);
        // A width of 0 means unset; the height wraps the banner until one is given.
        adViewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public IBannerRequester into(ViewGroup adContainer) {
        this.adContainer = adContainer;
        return this;
    }
}
