/*
 * Connects an AppLovin MAX app-open ad to the BaseAdBuilder flow in the same way as the rewarded
 * builder, but with no reward event. with() must run first: it creates the MaxAppOpenAd and a
 * listener that sends load, show, click, close and failure events to the base callbacks, together
 * with the requester it returns. loadAd() and showAd() only forward to that ad object, and
 * showAd() refuses when the requester's Activity is gone.
 */
package com.ad.max.splash

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.sdk.AppLovinSdk
import com.jalvivan.pmlwdh.core.builder.BaseAdBuilder
import com.jalvivan.pmlwdh.core.builder.IAdBuilder
import com.jalvivan.pmlwdh.core.builder.requester.BaseSplashRequester
import com.jalvivan.pmlwdh.core.callbacks.AdInfo

class MaxSplashAdBuilder (
    private val appLovinSdk: AppLovinSdk,
    context: Context,
    placementId: String
) : BaseAdBuilder<BaseSplashRequester>(context, placementId, "Max-Splash") {

    private var maxAppOpenAd: MaxAppOpenAd? = null

    private var isLoading: Boolean = false

    override fun with(context: Context): BaseSplashRequester {
        val request = BaseSplashRequester(context, this)

        // No Activity cast happens here, because MaxAppOpenAd needs only the placement and the SDK
        // instance. Any Context works for with().
        maxAppOpenAd = MaxAppOpenAd(placementId, appLovinSdk).apply {
            setListener(object: MaxAdListener {
                override fun onAdLoaded(ad: MaxAd?) {
                    isLoading = false
                    callbackAdLoadedAndShow()
                }

                // If ad is null, an empty AdInfo is still set on the requester before
                // callbackAdShowed runs.
                override fun onAdDisplayed(ad: MaxAd?) {
                    val adInfo = AdInfo()
                    ad?.let {
                        adInfo.apply {
                            ecpm = it.revenue
                            networkPlacementId = it.adUnitId
                            entityData = it
                        }
                    }
                    request.adInfo = adInfo

                    callbackAdShowed(request)
                }

                override fun onAdHidden(ad: MaxAd?) {
                    callbackAdClosedAndShowNext(request)
                }

                override fun onAdClicked(ad: MaxAd?) {
                    callbackAdClicked(request)
                }

                override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                    isLoading = false
                    callbackAdLoadedFailedAndLoadNext()
                }

                override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                    callbackAdShowFailed(request)
                }
            })
        }

        return request
    }

    override fun setUserLocalInfo(key: String?, value: String?) {
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    override fun isReady(): Boolean {
        return maxAppOpenAd?.isReady ?: false
    }

    override fun entryAdScenario(scenario: String?): IAdBuilder<*> {
        return this
    }

    /**
     * Does nothing until with() has created the ad. Here isLoading is left as it is; only the load
     * callbacks write it.
     */
    override fun loadAd(requester: BaseSplashRequester?) {
        maxAppOpenAd?.loadAd()
    }

    /**
     * Returns false only for a destroyed or finishing Activity. When no ad exists, it still
     * returns true.
     */
    override fun showAd(requester: BaseSplashRequester): Boolean {
        // Throws ClassCastException if the requester's context is not an Activity.
        val activity = requester.context as Activity
        if (activity.isDestroyed || activity.isFinishing) {
            return false
        }
        maxAppOpenAd?.showAd()
        return true
    }


    override fun getOriginAd(): Any? {
        return maxAppOpenAd
    }
}
