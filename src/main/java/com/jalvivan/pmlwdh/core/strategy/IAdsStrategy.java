package com.jalvivan.pmlwdh.core.strategy;

import com.jalvivan.pmlwdh.core.builder.IAdBuilder;
import com.jalvivan.pmlwdh.core.builder.requester.IBannerRequester;
import com.jalvivan.pmlwdh.core.builder.requester.IInterstitialRequester;
import com.jalvivan.pmlwdh.core.builder.requester.INativeRequester;
import com.jalvivan.pmlwdh.core.builder.requester.IRewardRequester;
import com.jalvivan.pmlwdh.core.builder.requester.ISplashRequester;

/**
 * Picks the network and placement that each ad request goes to.
 */
public interface IAdsStrategy {
    void setDebug(boolean isDebug);

    /** The default placements. */
    IBuilder createBuilder();

    /** The placements tagged so, else the default ones. */
    IBuilder asTag(String tag);

    /** This placement id, as given. */
    IBuilder asPlacementId(String placementId);

    interface IBuilder {
        IAdBuilder<INativeRequester> getNativeAd();

        IAdBuilder<IRewardRequester> getRewardAd();

        IAdBuilder<IInterstitialRequester> getInterstitialAd();

        IAdBuilder<IBannerRequester> getBannerAd();

        IAdBuilder<ISplashRequester> getSplashAd();
    }
}
