/*
 * Static entry point for ad requests. init() installs one strategy and passes it the stored debug
 * flag. Each get…Ad() asks the strategy for a fresh default-placement builder and returns that
 * format's IAdBuilder, while asTag() returns a builder for tagged placements. init() must run
 * before any of these calls, because they call the strategy directly and throw while it is null.
 * The global show listener is read by each BaseAdRequester whenever it dispatches a show event.
 */
package com.jalvivan.pmlwdh.core;

import com.jalvivan.pmlwdh.core.builder.IAdBuilder;
import com.jalvivan.pmlwdh.core.builder.requester.IBannerRequester;
import com.jalvivan.pmlwdh.core.builder.requester.IInterstitialRequester;
import com.jalvivan.pmlwdh.core.builder.requester.INativeRequester;
import com.jalvivan.pmlwdh.core.builder.requester.IRewardRequester;
import com.jalvivan.pmlwdh.core.builder.requester.ISplashRequester;
import com.jalvivan.pmlwdh.core.callbacks.OnAdShowCallback;
import com.jalvivan.pmlwdh.core.strategy.IAdsStrategy;

/**
 * The entry of the mediation core: one strategy for the process, set by init().
 */
public class AdsClient {
    private static boolean isDebug;
    private static IAdsStrategy strategy;
    private static OnAdShowCallback onAdShowListener;

    /** Kept until init() hands it to the strategy. */
    public static void setDebug(boolean debug) {
        isDebug = debug;
        // After init() the flag reaches the strategy at once, so setDebug() works whether it is
        // called before or after init().
        if (strategy != null) {
            strategy.setDebug(debug);
        }
    }

    public static void init(IAdsStrategy adsStrategy) {
        strategy = adsStrategy;
        strategy.setDebug(isDebug);
    }

    /**
     * False until init() runs, so callers can test it before making the calls that need a
     * strategy.
     */
    public static boolean hasInit() {
        return strategy != null;
    }

    public static IAdBuilder<INativeRequester> getNativeAd() {
        return strategy.createBuilder().getNativeAd();
    }

    public static IAdBuilder<IInterstitialRequester> getInterstitialAd() {
        return strategy.createBuilder().getInterstitialAd();
    }

    public static IAdBuilder<IRewardRequester> getRewardAd() {
        return strategy.createBuilder().getRewardAd();
    }

    public static IAdBuilder<IBannerRequester> getBannerAd() {
        return strategy.createBuilder().getBannerAd();
    }

    public static IAdBuilder<ISplashRequester> getSplashAd() {
        return strategy.createBuilder().getSplashAd();
    }

    public static IAdsStrategy.IBuilder asTag(String tag) {
        return strategy.asTag(tag);
    }

    /** Every requester's show events reach this listener too. */
    public static void setOnAdShowListener(OnAdShowCallback listener) {
        onAdShowListener = listener;
    }

    public static OnAdShowCallback getOnAdShowListener() {
        return onAdShowListener;
    }
}
