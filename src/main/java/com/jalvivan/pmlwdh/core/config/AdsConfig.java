/*
 * Placement lists for each format. SingleNetworkStrategy picks one id from a format's list by tag,
 * then by the default flag, then by position.
 */
package com.jalvivan.pmlwdh.core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The network's app keys and the placements of each ad format, filled by the caller.
 */
public class AdsConfig {
    public String appId;
    public String appKey;
    /**
     * The lists start empty; picking from an empty list without an explicit id throws in
     * SingleNetworkStrategy.
     */
    public List<AdPlacement> nativeAdPlacements = new ArrayList<>();
    public List<AdPlacement> interstitialAdPlacements = new ArrayList<>();
    public List<AdPlacement> rewardAdPlacements = new ArrayList<>();
    public List<AdPlacement> bannerAdPlacements = new ArrayList<>();
    public List<AdPlacement> splashAdPlacements = new ArrayList<>();

    public static class AdPlacement {
        public String tag;
        public String placementId;
        /**
         * If several placements are marked default, the first in list order wins.
         */
        public boolean isDefault;

        public AdPlacement(String tag, String placementId, boolean isDefault) {
            this.tag = tag;
            this.placementId = placementId;
            this.isDefault = isDefault;
        }
    }
}
