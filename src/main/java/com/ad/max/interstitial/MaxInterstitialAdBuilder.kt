/*
 * Adapts MAX interstitial ads. with() builds one MaxInterstitialAd bound to an Activity, plus a
 * BaseInterstitialRequester. Its listener sends load outcomes to builder-level callbacks and sends
 * display, click and close events to that requester. loadAd only works after with(), and isLoading
 * covers the gap between loadAd and either load callback. showAd refuses a destroyed or finishing
 * Activity, and otherwise asks MAX to show whatever it has loaded.
 */
package com.ad.max.interstitial

import android.app.Activity
import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.jalvivan.pmlwdh.core.builder.BaseAdBuilder
import com.jalvivan.pmlwdh.core.builder.IAdBuilder
import com.jalvivan.pmlwdh.core.builder.requester.BaseInterstitialRequester
import com.jalvivan.pmlwdh.core.callbacks.AdInfo

/**
 * Max AdBuilder for [BaseInterstitialRequester]
 *
 */
class MaxInterstitialAdBuilder(appLovinSdk:AppLovinSdk, context: Context, placementId: String)
    : BaseAdBuilder<BaseInterstitialRequester>( context, placementId, "Max-Interstitial")
     {

    /**
     * A single shared instance that each with() call replaces. It stays null until with() runs, so
     * until then isReady is false and loadAd does nothing.
     */
    private var maxInterstitialAd: MaxInterstitialAd? = null
    private val appLovinSdk = appLovinSdk
    private var isLoading = false


    override fun with(context: Context): BaseInterstitialRequester {

        val interstitialRequester = BaseInterstitialRequester(context,this )


        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        maxInterstitialAd = MaxInterstitialAd(placementId, appLovinSdk, context as Activity)
        maxInterstitialAd?.setListener(object : MaxAdListener {
            // The load result is not tied to a requester: it goes to callbackAdLoadedAndShow on
            // the builder after the loading flag is cleared.
            override fun onAdLoaded(ad: MaxAd?) {
                // Interstitial ad is ready to be shown. MaxInterstitialAd.isReady() will now return 'true'
                isLoading = false

                callbackAdLoadedAndShow()

            }

            // Revenue, ad unit id and the MAX ad itself are attached to the requester before the
            // show callback, so listeners can read them.
            override fun onAdDisplayed(ad: MaxAd?) {

                val adInfo = AdInfo()
                if (ad != null) {
                    adInfo.ecpm = ad.revenue
                    adInfo.networkPlacementId = ad.adUnitId
                    adInfo.entityData =ad
                }

                interstitialRequester.adInfo = adInfo
                callbackAdShowed(interstitialRequester)
            }

            // On close, control goes to callbackAdClosedAndShowNext with the requester captured in
            // with().
            override fun onAdHidden(ad: MaxAd?) {
                callbackAdClosedAndShowNext(interstitialRequester)
            }

            override fun onAdClicked(ad: MaxAd?) {
                callbackAdClicked(interstitialRequester)
            }

            // The flag is cleared before callbackAdLoadedFailedAndLoadNext, so isLoading is
            // already false while that callback runs.
            override fun onAdLoadFailed(adUnitId: String?, error: MaxError?) {
                isLoading = false

                callbackAdLoadedFailedAndLoadNext()
            }

            override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError?) {
                callbackAdShowFailed(interstitialRequester)
            }

        })

        return interstitialRequester
    }

    override fun isLoading(): Boolean = isLoading

    /**
     * True only once MAX reports a loaded ad; it is false before with() because of the null check.
     */
    override fun isReady(): Boolean {
        return maxInterstitialAd?.isReady == true
    }

    override fun setUserLocalInfo(key: String, value: String) {
    }

    override fun loadAd(requester: BaseInterstitialRequester) {

        // Does nothing if with() has not run yet. Set before the request, and cleared by either load
        // callback.
        isLoading = maxInterstitialAd != null
        maxInterstitialAd?.loadAd()

    }

    override fun entryAdScenario(scenario: String): IAdBuilder<*> = this

    override fun showAd(requester: BaseInterstitialRequester): Boolean {
        // The requester's context must be an Activity, as it is in with().
        val activity = requester.context as Activity
        if (activity.isDestroyed || activity.isFinishing ){
            return false
        }

        // True means the Activity was alive, not that an ad appeared; the outcome arrives through
        // onAdDisplayed or onAdDisplayFailed.
        maxInterstitialAd?.showAd()

        return true
    }

    override fun getOriginAd(): Any? {
        // Returns the live MaxInterstitialAd, or null before with().
        return maxInterstitialAd
    }

}
