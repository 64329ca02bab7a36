/*
 * Sends every ad to one adapter. createBuilder(), asTag() and asPlacementId() each return a small
 * Builder that holds a tag or an explicit id. Each of its get…Ad() methods takes that format's
 * placement list from the config, resolves one id and asks the adapter for the builder of that id.
 * Debug settings go straight to the adapter.
 */
package com.jalvivan.pmlwdh.core.strategy;

import android.content.Context;

import com.jalvivan.pmlwdh.core.adapter.BaseAdNetworkAdapter;
import com.jalvivan.pmlwdh.core.builder.IAdBuilder;
import com.jalvivan.pmlwdh.core.builder.requester.IBannerRequester;
import com.jalvivan.pmlwdh.core.builder.requester.IInterstitialRequester;
import com.jalvivan.pmlwdh.core.builder.requester.INativeRequester;
import com.jalvivan.pmlwdh.core.builder.requester.IRewardRequester;
import com.jalvivan.pmlwdh.core.builder.requester.ISplashRequester;
import com.jalvivan.pmlwdh.core.config.AdsConfig;

import java.util.List;

/**
 * Every ad goes to one network adapter, at the placement that the config gives.
 */
public class SingleNetworkStrategy implements IAdsStrategy {
    private final AdsConfig adsConfig;
    private final BaseAdNetworkAdapter adapter;

    public SingleNetworkStrategy(Context context, AdsConfig adsConfig, BaseAdNetworkAdapter adapter) {
        this.adsConfig = adsConfig;
        this.adapter = adapter;
    }

    @Override
    public void setDebug(boolean isDebug) {
        adapter.setDebug(isDebug);
    }

    @Override
    public IBuilder createBuilder() {
        // With no tag and no id, each format falls back to its default or first placement.
        return new Builder(null, null);
    }

    @Override
    public IBuilder asTag(String tag) {
        return new Builder(tag, null);
    }

    @Override
    public IBuilder asPlacementId(String placementId) {
        // An explicit id skips the config lists, so it works even for a format that has no
        // placements.
        return new Builder(null, placementId);
    }

    /**
     * One choice that is resolved anew for each format, so one tag can give different ids in
     * different lists.
     */
    private class Builder implements IBuilder {
        private final String tag;
        private final String placementId;

        Builder(String tag, String placementId) {
            this.tag = tag;
            this.placementId = placementId;
        }

        @Override
        public IAdBuilder<INativeRequester> getNativeAd() {
            return adapter.getNativeAd(getRealPlacementId(adsConfig.nativeAdPlacements));
        }

        @Override
        public IAdBuilder<IRewardRequester> getRewardAd() {
            return adapter.getRewardAd(getRealPlacementId(adsConfig.rewardAdPlacements));
        }

        @Override
        public IAdBuilder<IInterstitialRequester> getInterstitialAd() {
            return adapter.getInterstitialAd(getRealPlacementId(adsConfig.interstitialAdPlacements));
        }

        @Override
        public IAdBuilder<IBannerRequester> getBannerAd() {
            return adapter.getBannerAd(getRealPlacementId(adsConfig.bannerAdPlacements));
        }

        @Override
        public IAdBuilder<ISplashRequester> getSplashAd() {
            return adapter.getSplashAd(getRealPlacementId(adsConfig.splashAdPlacements));
        }

        /** The explicit id as given; else the placement with the tag, else the default, else the first. */
        private String getRealPlacementId(List<AdsConfig.AdPlacement> placements) {
            if (placementId != null) {
                return placementId;
            }
            if (tag != null) {
                for (AdsConfig.AdPlacement placement : placements) {
                    // The first placement with an equal tag wins; equals is called on the
                    // requested tag, so config entries with a null tag never match.
                    if (tag.equals(placement.tag)) {
                        return placement.placementId;
                    }
                }
            }
            // Also reached when a tag was given but matched nothing.
            for (AdsConfig.AdPlacement placement : placements) {
                if (placement.isDefault) {
                    return placement.placementId;
                }
            }
            // Example: for [(a, id1, false), (b, id2, false)] and tag c, neither a tag nor a
            // default matches, so id1 is returned; an empty list throws IndexOutOfBoundsException
            // here.
            return placements.get(0).placementId;
        }
    }
}
