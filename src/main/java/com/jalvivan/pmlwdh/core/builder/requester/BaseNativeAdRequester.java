/*
 * Native requester that adds a container, a view size and an optional app layout. Each setter
 * returns the requester for chaining, and the network builder reads the fields.
 */
package com.jalvivan.pmlwdh.core.builder.requester;

import android.content.Context;
import android.view.ViewGroup;

import com.jalvivan.pmlwdh.core.builder.IRequestProxy;
import com.jalvivan.pmlwdh.core.callbacks.OnNativeSelfRender;

public class BaseNativeAdRequester extends BaseAdRequester implements INativeRequester {
    /** The app's own layout; null leaves the rendering to the network. */
    public OnNativeSelfRender selfRender;

    public BaseNativeAdRequester(Context context, IRequestProxy requestProxy) {
        super(context, requestProxy);
    }

    @Override
    public INativeRequester into(ViewGroup adContainer) {
        this.adContainer = adContainer;
        return this;
    }

    @Override
    public INativeRequester size(int adViewWidth, int adViewHeight) {
        // Both numbers are stored as given, with no unit change or check.
        this.adViewWidth = adViewWidth;
        this.adViewHeight = adViewHeight;
        return this;
    }

    @Override
    public INativeRequester onNativeSelfRender(OnNativeSelfRender selfRender) {
        this.selfRender = selfRender;
        return this;
    }
}
