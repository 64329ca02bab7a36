/*
 * Connects an AppLovin MAX rewarded ad to the BaseAdBuilder flow. Call with() first: it creates
 * the MaxRewardedAd for the placement and attaches a listener. The listener passes each MAX event
 * to a base-class callback or to the requester that with() returns. loadAd() and the two load
 * callbacks share the isLoading flag, and showAd() plays the ad only while the requester's
 * Activity is still alive.
 */
package com.ad.max.reward

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.jalvivan.pmlwdh.core.builder.BaseAdBuilder
import com.jalvivan.pmlwdh.core.builder.IAdBuilder
import com.jalvivan.pmlwdh.core.builder.requester.BaseRewardRequester
import com.jalvivan.pmlwdh.core.callbacks.AdInfo

class MaxRewardAdBuilder (
    private val appLovinSdk: AppLovinSdk,
    context: Context,
    placementId: String
) : BaseAdBuilder<BaseRewardRequester>(context, placementId, "Max-Reward") {
    /**
     * Stays null until with() runs, so loadAd, showAd and isReady do nothing, or report false,
     * before then. Each later with() call replaces it with a new listener that is bound to the
     * newest requester.
     */
    private var maxRewardedAd: MaxRewardedAd? = null

    private var isLoading: Boolean = false

    override fun with(context: Context): BaseRewardRequester {
        val request = BaseRewardRequester(context, this)

        // The cast throws ClassCastException if the context passed to with() is not an Activity.
        maxRewardedAd =
            MaxRewardedAd.getInstance(
                placementId,
                appLovinSdk,
                context as Activity
            )
        maxRewardedAd?.setListener(object: MaxRewardedAdListener {
            override fun onAdLoaded(ad: MaxAd?) {
                isLoading = false
                callbackAdLoadedAndShow()
            }

            // AdInfo is built from the shown ad's revenue and ad unit id. If ad is null, the
            // requester still gets an empty AdInfo, so callbackAdShowed always finds one set.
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

            // The flag is cleared before the base class is told, so isLoading() already reads
            // false while it moves on to the next load.
            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                isLoading = false
                callbackAdLoadedFailedAndLoadNext()
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                callbackAdShowFailed(request)
            }

            // Unlike the other events, the reward goes through the requester and not through a
            // callback on this builder.
            override fun onUserRewarded(ad: MaxAd?, reward: MaxReward?) {
                request.callbackAdReward()
            }

            override fun onRewardedVideoStarted(ad: MaxAd?) {
            }

            override fun onRewardedVideoCompleted(ad: MaxAd?) {
            }

        })

        return request
    }

    override fun setUserLocalInfo(key: String?, value: String?) {
    }

    override fun isLoading(): Boolean {
        return isLoading
    }

    override fun isReady(): Boolean {
        // Reads false both before with() has run and while MAX has no ad loaded.
        return maxRewardedAd?.isReady ?: false
    }

    override fun entryAdScenario(scenario: String?): IAdBuilder<*> {
        return this
    }

    override fun loadAd(requester: BaseRewardRequester?) {
        // Does nothing until with() has created the ad. Set before the request, and cleared by
        // either load callback.
        isLoading = maxRewardedAd != null
        maxRewardedAd?.loadAd()
    }

    /**
     * Returns false only when the Activity is destroyed or finishing. It returns true even when
     * maxRewardedAd is null, so true means the show request was not refused, not that an ad
     * played.
     */
    override fun showAd(requester: BaseRewardRequester): Boolean {
        // Throws ClassCastException if the requester was created with a context that is not an
        // Activity.
        val activity = requester.context as Activity
        if (activity.isDestroyed || activity.isFinishing) {
            return false
        }
        maxRewardedAd?.showAd()
        return true
    }

    override fun getOriginAd(): Any? {
        return maxRewardedAd
    }
}
