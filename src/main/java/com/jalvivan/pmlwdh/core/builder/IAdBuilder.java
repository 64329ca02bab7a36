package com.jalvivan.pmlwdh.core.builder;

import android.content.Context;

import com.jalvivan.pmlwdh.core.builder.requester.IAdRequester;

/**
 * One placement of one ad format. with() hands out a requester for one load or show.
 */
public interface IAdBuilder<T extends IAdRequester> {
    T with(Context context);

    boolean isReady();

    boolean isLoading();

    IAdBuilder setAutoPreloadNext(boolean auto);

    /** @param waterLevel how many ads the builder keeps preloaded */
    IAdBuilder setAutoPreloadNext(boolean auto, int waterLevel);

    IAdBuilder entryAdScenario(String scenario);

    void setUserLocalInfo(String userId, String customData);

    Object getOriginAd();
}
