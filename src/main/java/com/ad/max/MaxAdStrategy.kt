/*
 * Turns a tag or an explicit placement id into MAX ad builders. The strategy forwards debug mode
 * and hands out Builder instances. Each Builder holds a tag, a placement id or neither. For each
 * ad type it resolves the placement id against that type's list in AdsConfig, then asks
 * MaxAdAdapter for the builder.
 */
package com.ad.max

import com.jalvivan.pmlwdh.core.builder.IAdBuilder
import com.jalvivan.pmlwdh.core.builder.requester.IBannerRequester
import com.jalvivan.pmlwdh.core.builder.requester.IInterstitialRequester
import com.jalvivan.pmlwdh.core.builder.requester.INativeRequester
import com.jalvivan.pmlwdh.core.builder.requester.IRewardRequester
import com.jalvivan.pmlwdh.core.builder.requester.ISplashRequester
import com.jalvivan.pmlwdh.core.config.AdsConfig
import com.jalvivan.pmlwdh.core.strategy.IAdsStrategy

class MaxAdStrategy(
  private val adapter: MaxAdAdapter,
  private val adsConfig: AdsConfig
) : IAdsStrategy {

  override fun setDebug(isDebug: Boolean) {
    adapter.setDebug(isDebug)
  }

  override fun createBuilder(): IAdsStrategy.IBuilder {
    // With neither tag nor placement id, every lookup falls through to the default placement, or
    // else the first one.
    return Builder(adapter, adsConfig)
  }

  override fun asTag(tag: String?): IAdsStrategy.IBuilder {
    // tag fills the third constructor parameter positionally; placementId stays null.
    return Builder(adapter, adsConfig, tag)
  }

  override fun asPlacementId(placementId: String?): IAdsStrategy.IBuilder {
    // A non-null placement id skips the config lookup in every getter below.
    return Builder(adapter, adsConfig, placementId = placementId)
  }

  private class Builder(
    private val adapter: MaxAdAdapter,
    private val adsConfig: AdsConfig,
    private val tag: String? = null,
    private val placementId: String? = null,
  ) : IAdsStrategy.IBuilder {

    override fun getNativeAd(): IAdBuilder<INativeRequester> {
      // Example: with placementId "p1", "p1" is used even if no native placement lists it.
      return adapter.getNativeAd(
        placementId ?: getRealPlacementId(tag, adsConfig.nativeAdPlacements)
      )
    }

    override fun getRewardAd(): IAdBuilder<IRewardRequester> {
      return adapter.getRewardAd(
        placementId ?: getRealPlacementId(tag, adsConfig.rewardAdPlacements)
      )
    }

    override fun getInterstitialAd(): IAdBuilder<IInterstitialRequester> {
      return adapter.getInterstitialAd(
        placementId ?: getRealPlacementId(tag, adsConfig.interstitialAdPlacements)
      )
    }

    override fun getBannerAd(): IAdBuilder<IBannerRequester> {
      return adapter.getBannerAd(
        placementId ?: getRealPlacementId(tag, adsConfig.bannerAdPlacements)
      )
    }

    override fun getSplashAd(): IAdBuilder<ISplashRequester> {
      return adapter.getSplashAd(
        placementId ?: getRealPlacementId(tag, adsConfig.splashAdPlacements)
      )
    }

    // Picks the placement matching the tag, else the default one, else the first one.
    private fun getRealPlacementId(tag: String?, placements: List<AdsConfig.AdPlacement>): String {
      // Searched in list order, so when several placements share the tag the first wins. Example:
      // for [A tagged "home", B default], tag "home" gives A, and tag "shop" or null gives B.
      tag?.let {
        placements.forEach { placement ->
          if (placement.tag == tag) return placement.placementId
        }
      }
      // If several placements are marked default, the first in the list wins.
      placements.forEach { placement ->
        if (placement.isDefault) return placement.placementId
      }
      // An empty placement list throws IndexOutOfBoundsException here.
      return placements[0].placementId
    }

  }
}
