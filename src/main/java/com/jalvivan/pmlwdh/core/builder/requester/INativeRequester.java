/*
 * Native request options, each returning the requester for chaining: the container, the view size
 * and the app's own layout.
 */
package com.jalvivan.pmlwdh.core.builder.requester;

import android.view.ViewGroup;

import com.jalvivan.pmlwdh.core.callbacks.OnNativeSelfRender;

public interface INativeRequester extends IAdRequester {
    INativeRequester into(ViewGroup adContainer);

    INativeRequester size(int adViewWidth, int adViewHeight);

    INativeRequester onNativeSelfRender(OnNativeSelfRender selfRender);
}
