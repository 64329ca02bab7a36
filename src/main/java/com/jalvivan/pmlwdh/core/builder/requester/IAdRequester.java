package com.jalvivan.pmlwdh.core.builder.requester;

import com.jalvivan.pmlwdh.core.callbacks.OnAdLoadCallback;
import com.jalvivan.pmlwdh.core.callbacks.OnAdShowCallback;

public interface IAdRequester {
    IAdRequester adLoadListener(OnAdLoadCallback listener);

    IAdRequester adShowListener(OnAdShowCallback listener);

    /** Shows the ad, loading it first when none is ready. */
    void requestAdshow();

    /** Loads an ad without showing it. */
    void preload();
}
