/*
 * Base for one ad network's adapter. Subclasses hand out a builder for each format and placement
 * id, and they can route creation through getAdBuilder() to reuse or replace the builder last kept
 * for that id. The context is kept for subclasses to build with.
 */
package com.jalvivan.pmlwdh.core.adapter;

import android.content.Context;

import com.jalvivan.pmlwdh.core.builder.IAdBuilder;
import com.jalvivan.pmlwdh.core.builder.requester.IBannerRequester;
import com.jalvivan.pmlwdh.core.builder.requester.IInterstitialRequester;
import com.jalvivan.pmlwdh.core.builder.requester.INativeRequester;
import com.jalvivan.pmlwdh.core.builder.requester.IRewardRequester;
import com.jalvivan.pmlwdh.core.builder.requester.ISplashRequester;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad network: a builder for each format and placement id.
 */
public abstract class BaseAdNetworkAdapter {
    protected Context mContext;

    /**
     * Keyed by placement id alone, so the same id asked for under two formats shares one entry.
     */
    private final Map<String, IAdBuilder> builders = new HashMap<>();

    public BaseAdNetworkAdapter(Context context) {
        mContext = context;
    }

    public abstract void setDebug(boolean debug);

    public abstract IAdBuilder<INativeRequester> getNativeAd(String placementId);

    public abstract IAdBuilder<IInterstitialRequester> getInterstitialAd(String placementId);

    public abstract IAdBuilder<IRewardRequester> getRewardAd(String placementId);

    public abstract IAdBuilder<IBannerRequester> getBannerAd(String placementId);

    public abstract IAdBuilder<ISplashRequester> getSplashAd(String placementId);

    /** Keeps one builder per placement id: onCreate gets the last one (or null) and decides. */
    public IAdBuilder getAdBuilder(String placementId, OnAdBuilderCreate onCreate) {
        // Whatever onCreate returns is stored, even null; returning lastBuilder keeps the same
        // instance for later calls.
        IAdBuilder builder = onCreate.onCreate(placementId, builders.get(placementId));
        builders.put(placementId, builder);
        return builder;
    }

    public interface OnAdBuilderCreate {
        /**
         * lastBuilder is null the first time an id is seen.
         */
        IAdBuilder onCreate(String placementId, IAdBuilder lastBuilder);
    }
}
