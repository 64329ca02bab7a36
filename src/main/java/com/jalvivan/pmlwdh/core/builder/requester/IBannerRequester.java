/*
 * Banner request that also takes the container to put the banner in.
 */
package com.jalvivan.pmlwdh.core.builder.requester;

import android.view.ViewGroup;

public interface IBannerRequester extends IAdRequester {
    IBannerRequester into(ViewGroup adContainer);
}
