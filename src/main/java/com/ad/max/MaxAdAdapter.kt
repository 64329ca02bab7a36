/*
 * Wraps an AppLovin SDK instance as an ad network adapter on top of BaseAdNetworkAdapter.
 * Construction names the mediation provider and starts SDK initialization. Each getter asks the
 * base class for a builder by placement id. It passes a callback that either reuses a handed-in
 * builder of the matching MAX type or makes a new one from the shared SDK, the context and the
 * placement id.
 */
package com.ad.max

import android.content.Context
import com.ad.max.banner.MaxBannerAdBuilder
import com.ad.max.interstitial.MaxInterstitialAdBuilder
import com.ad.max.native_.MaxNativeAdBuilder
import com.ad.max.reward.MaxRewardAdBuilder
import com.ad.max.splash.MaxSplashAdBuilder
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.jalvivan.pmlwdh.core.adapter.BaseAdNetworkAdapter
import com.jalvivan.pmlwdh.core.builder.IAdBuilder
import com.jalvivan.pmlwdh.core.builder.requester.IBannerRequester
import com.jalvivan.pmlwdh.core.builder.requester.IInterstitialRequester
import com.jalvivan.pmlwdh.core.builder.requester.INativeRequester
import com.jalvivan.pmlwdh.core.builder.requester.IRewardRequester
import com.jalvivan.pmlwdh.core.builder.requester.ISplashRequester

/**
 * One SDK instance is passed to every builder this adapter creates, so SDK settings changed here,
 * such as verbose logging, reach all of them.
 */
class MaxAdAdapter(
  context: Context,
  private val appLovinSdk: AppLovinSdk,
) : BaseAdNetworkAdapter(context) {

  init {
    // Set before initializeSdk is called, so the provider is already named when initialization
    // starts.
    appLovinSdk.mediationProvider = "max"
    // The completion callback ignores the configuration, so nothing waits here and builders can be
    // requested before initialization has finished.
    appLovinSdk.initializeSdk { _: AppLovinSdkConfiguration? -> }
  }

  override fun setDebug(isDebug: Boolean) {
    // Debug mode only toggles the SDK's verbose logging flag.
    appLovinSdk.settings.isVerboseLogging = isDebug
  }

  override fun getNativeAd(placementId: String): IAdBuilder<INativeRequester> {
    return super.getAdBuilder(placementId, object : OnAdBuilderCreate {
      // The builder argument may be null; anything that is not already a MaxNativeAdBuilder, null
      // included, is replaced. The new builder takes placementId from the enclosing call, not the
      // id argument.
      override fun onCreate(id: String, builder: IAdBuilder<*>?): IAdBuilder<*> {
        return if (builder is MaxNativeAdBuilder) builder
        else MaxNativeAdBuilder(appLovinSdk, mContext, placementId)
      }
    }) as IAdBuilder<INativeRequester>
  }

  override fun getInterstitialAd(placementId: String): IAdBuilder<IInterstitialRequester> {
    return super.getAdBuilder(placementId, object : OnAdBuilderCreate {
      override fun onCreate(id: String, builder: IAdBuilder<*>?): IAdBuilder<*> {
        // Same reuse-or-create rule as the native getter, checked against
        // MaxInterstitialAdBuilder.
        return if (builder is MaxInterstitialAdBuilder) builder
        else MaxInterstitialAdBuilder(appLovinSdk, mContext, placementId)
      }
    }) as IAdBuilder<IInterstitialRequester>
  }

  override fun getRewardAd(placementId: String): IAdBuilder<IRewardRequester> {
    return super.getAdBuilder(placementId, object : OnAdBuilderCreate {
      override fun onCreate(id: String, builder: IAdBuilder<*>?): IAdBuilder<*> {
        // Same rule, checked against MaxRewardAdBuilder.
        return if (builder is MaxRewardAdBuilder) builder
        else MaxRewardAdBuilder(appLovinSdk, mContext, placementId)
      }
    }) as IAdBuilder<IRewardRequester>
  }

  override fun getBannerAd(placementId: String): IAdBuilder<IBannerRequester> {
    return super.getAdBuilder(placementId, object : OnAdBuilderCreate {
      override fun onCreate(id: String, builder: IAdBuilder<*>?): IAdBuilder<*> {
        // Same rule, checked against MaxBannerAdBuilder.
        return if (builder is MaxBannerAdBuilder) builder
        else MaxBannerAdBuilder(appLovinSdk, mContext, placementId)
      }
    }) as IAdBuilder<IBannerRequester>
  }

  override fun getSplashAd(placementId: String): IAdBuilder<ISplashRequester> {
    return super.getAdBuilder(placementId, object : OnAdBuilderCreate {
      override fun onCreate(id: String, builder: IAdBuilder<*>?): IAdBuilder<*> {
        // Same rule, checked against MaxSplashAdBuilder.
        return if (builder is MaxSplashAdBuilder) builder
        else MaxSplashAdBuilder(appLovinSdk, mContext, placementId)
      }
    }) as IAdBuilder<ISplashRequester>
  }
}
