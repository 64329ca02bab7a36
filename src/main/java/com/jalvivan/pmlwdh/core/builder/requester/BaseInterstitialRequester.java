/*
 * Interstitial requester with no settings of its own; builders use only the base fields and
 * listeners.
 */
package com.jalvivan.pmlwdh.core.builder.requester;

import android.content.Context;

import com.jalvivan.pmlwdh.core.builder.IRequestProxy;

public class BaseInterstitialRequester extends BaseAdRequester implements IInterstitialRequester {
    public BaseInterstitialRequester(Context context, IRequestProxy requestProxy) {
        super(context, requestProxy);
    }
}
