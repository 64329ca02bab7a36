/*
 * Adapts AppLovin MAX banner ads to the BaseAdBuilder contract. with() creates a MaxAdView and a
 * MaxBannerAdRequester that wraps it, then installs a listener that forwards each MAX event to
 * that requester's callbacks, attaching revenue and ad unit id when the ad is displayed. loadAd
 * does nothing, so the fetch happens in showAd: it sizes the view, adds it to the requester's
 * container, stops auto refresh and only then loads. isReady always answers true, so callers can
 * go straight to showAd.
 */
package com.ad.max.banner

import android.content.Context
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk
import com.jalvivan.pmlwdh.core.builder.BaseAdBuilder
import com.jalvivan.pmlwdh.core.builder.IAdBuilder
import com.jalvivan.pmlwdh.core.callbacks.AdInfo

/**
 * Max Banner Ad Builder
 *
 */
class MaxBannerAdBuilder(appLovinSdk: AppLovinSdk, context: Context, placementId: String) :
    BaseAdBuilder<MaxBannerAdRequester>(context, placementId, "Max-Banner"){

    /**
     * Only read here; no method of this class assigns it, so isLoading() reports false.
     */
    private var isLoading = false
    private val appLovinSdk = appLovinSdk

    /**
     * Each call builds a fresh view and requester, and the listener captures that requester, so
     * events from this view reach only it.
     */
    override fun with(context: Context): MaxBannerAdRequester {
        // maxAdView
        val maxAdView = MaxAdView(placementId, appLovinSdk, context)

        // MaxBannerAdRequester（IRequestProxy）
        val bannerAdRequester = MaxBannerAdRequester(context, this, maxAdView)

        // BannerAd
        val maxAdViewAdListener: MaxAdViewAdListener = object : MaxAdViewAdListener {
            // Expand and collapse events are not forwarded to the requester.
            override fun onAdExpanded(ad: MaxAd?) {
            }

            override fun onAdCollapsed(ad: MaxAd?) {
            }

            override fun onAdLoaded(ad: MaxAd) {
                bannerAdRequester.callbackAdLoaded()
            }

            override fun onAdDisplayed(ad: MaxAd?) {
                // When MAX passes a null ad the AdInfo stays empty, but it is still set on the
                // requester before callbackAdShowed, so the show callback can read it.
                val adInfo = AdInfo()
                if (ad != null) {
                    adInfo.ecpm = ad.revenue
                    adInfo.networkPlacementId = ad.adUnitId
                    adInfo.entityData = ad
                }

                bannerAdRequester.adInfo = adInfo
                bannerAdRequester.callbackAdShowed()
            }

            override fun onAdHidden(ad: MaxAd?) {
                bannerAdRequester.callbackAdClosed()
            }

            override fun onAdClicked(ad: MaxAd?) {
                bannerAdRequester.callbackAdClicked()
            }

            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                bannerAdRequester.callbackAdLoadFailed()
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                bannerAdRequester.callbackAdShowFailed()
            }

        }

        // register listener
        maxAdView.setListener(maxAdViewAdListener)

        return bannerAdRequester
    }



    override fun isLoading(): Boolean = isLoading


    override fun setUserLocalInfo(key: String, value: String) {
    }

    override fun loadAd(requester: MaxBannerAdRequester) {
        // the banner is loaded in showAd
    }

    override fun entryAdScenario(scenario: String): IAdBuilder<*> = this

    override fun isReady(): Boolean {
        return true
    }

    override fun showAd(requester: MaxBannerAdRequester): Boolean {
        // A width of 0 counts as unset and becomes MATCH_PARENT (-1), while the height is used as
        // given; for example, width 0 and height 150 give MATCH_PARENT by 150.
        val adViewWidth =  if (requester.adViewWidth!=0) requester.adViewWidth else FrameLayout.LayoutParams.MATCH_PARENT
        val adViewHeight = requester.adViewHeight

        val params = FrameLayout.LayoutParams(adViewWidth, adViewHeight)

        requester.maxAdView.layoutParams = params
        // Android rejects adding a view that already has a parent, so showAd is meant to run once
        // for each requester returned by with().
        requester.adContainer.addView(requester.maxAdView)
        // The extra parameter and stopAutoRefresh come before loadAd, so the banner loads once
        // instead of refreshing on MAX's timer.
        requester.maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
        requester.maxAdView.stopAutoRefresh()
        requester.maxAdView.loadAd()

        // True only means the load was issued; a failure arrives later through onAdLoadFailed.
        return true
    }

    /**
     * No underlying ad object is exposed for banners.
     */
    override fun getOriginAd(): Any? = null
}
