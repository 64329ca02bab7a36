/*
 * Adapts MAX native ads, using a queue of loaded ads. with() creates the loader and a requester.
 * Each successful load is queued in adCaches and, when that requester's showFlag is set, shown at
 * once. requestAdshow serves from the queue when it holds an ad, optionally preloading a
 * replacement, and otherwise starts a load. showAd takes the oldest queued ad, destroys the
 * previously shown one through the loader, and swaps the new ad's view into the requester's
 * container. with() must run before loadAd, because the lateinit loader is assigned only there.
 */
package com.ad.max.native_

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import com.jalvivan.pmlwdh.core.builder.BaseAdBuilder
import com.jalvivan.pmlwdh.core.builder.IAdBuilder
import com.jalvivan.pmlwdh.core.builder.requester.BaseNativeAdRequester
import com.jalvivan.pmlwdh.core.callbacks.AdInfo
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Max AdBuilder for [BaseNativeAdRequester]
 *
 */
class MaxNativeAdBuilder(appLovinSdk:AppLovinSdk, context: Context, placementId: String)
    :BaseAdBuilder<BaseNativeAdRequester>( context, placementId, "Max-Native"){

    /**
     * Pairs the rendered view, which is null when the requester gives no layout, with the MAX ad
     * used for revenue data and later destruction.
     */
    private data class AdModel(
        val maxNativeAdView: MaxNativeAdView?,
        val maxAd: MaxAd
    )

    /**
     * Using it before with() throws UninitializedPropertyAccessException.
     */
    private lateinit var maxNativeAdLoader: MaxNativeAdLoader
    private var isLoading = false
    /**
     * Kept so the next showAd can destroy it, leaving only the newest shown ad alive.
     */
    private var lastShowMaxAd: MaxAd? = null
    private val appLovinSdk = appLovinSdk

    /**
     * A thread-safe FIFO queue: the oldest loaded ad is served first, and poll returns null when
     * it is empty.
     */
    private val adCaches:ConcurrentLinkedQueue<AdModel> = ConcurrentLinkedQueue<AdModel>()


    override fun with(context: Context): BaseNativeAdRequester {
        val nativeAdRequester = BaseNativeAdRequester(context,this )


        maxNativeAdLoader  = MaxNativeAdLoader(placementId, appLovinSdk, context)

        maxNativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            // Queued after callbackAdLoaded. With showFlag set, it is polled back out at once by
            // showAd, so the queue size returns to its previous count.
            override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, maxAd: MaxAd) {
                isLoading = false

                nativeAdRequester.callbackAdLoaded()

                adCaches.offer(AdModel(nativeAdView, maxAd))

                // showFlag is read from the requester captured in with(), not from the one passed
                // to loadAd.
                if (nativeAdRequester.showFlag) showAd(nativeAdRequester)
            }

            override fun onNativeAdLoadFailed(adUnitId: String?, error: MaxError?) {
                isLoading = false

                nativeAdRequester.callbackAdLoadFailed()
            }

            override fun onNativeAdExpired(maxAd: MaxAd?) {
            }

            override fun onNativeAdClicked(maxAd: MaxAd?) {
            }

        })

        return nativeAdRequester
    }

    private fun createNativeView(requester: BaseNativeAdRequester): MaxNativeAdView? {
        val selfRender = requester.selfRender
        var maxNativeAdView:MaxNativeAdView? = null
        // No self-render, or a layoutId of 0, yields null, and the loader is then called without a
        // template view.
        if (null != selfRender && selfRender.layoutId() != 0 ){
            val  nativeAdViewBinder = MaxNativeAdViewBinder.Builder(selfRender.layoutId())
                .setTitleTextViewId(selfRender.titleId())
                .setBodyTextViewId(selfRender.decriptionTextId())
                .setAdvertiserTextViewId(selfRender.sourceId())
                .setIconImageViewId(selfRender.iconImageId())
                .setCallToActionButtonId(selfRender.callToActionId())
                .setMediaContentViewGroupId(selfRender.mediaViewId())
                .build()

            maxNativeAdView = MaxNativeAdView(nativeAdViewBinder, requester.context)
        }

        return maxNativeAdView
    }

    override fun requestAdshow(requester: BaseNativeAdRequester) {
        // cache first
        if (isReady()){
            // The cached ad is shown first. With isAutoPreloadNext set, a fresh requester is
            // preloaded to refill the queue that showAd just drained by one.
            showAd(requester = requester)

            // auto preload
            if (isAutoPreloadNext){
                preload(BaseNativeAdRequester(mContext, this))
            }
        }else{
            loadAd(requester)
        }
    }

    override fun isLoading() = isLoading


    override fun isReady(): Boolean {
        return !adCaches.isEmpty()
    }


    override fun setUserLocalInfo(key: String, value: String) {
    }



    override fun loadAd(requester: BaseNativeAdRequester) {
        // Set before the request and cleared by either native load callback.
        isLoading = true
        maxNativeAdLoader.loadAd(createNativeView(requester))
    }

    override fun entryAdScenario(scenario: String): IAdBuilder<*> = this

    override fun showAd(requester: BaseNativeAdRequester): Boolean {
        // poll removes the ad, so each cached ad is shown at most once; an empty queue reports a
        // show failure and returns false.
        val preCache = adCaches.poll()  // 消耗
        if (preCache== null){
            requester.callbackAdShowFailed()
            return false
        }


        // The previous ad is destroyed only once a replacement is in hand, so a failed show keeps
        // the current ad alive.
        lastShowMaxAd?.let { maxNativeAdLoader.destroy(it) }
        lastShowMaxAd = preCache.maxAd

        val adInfo = AdInfo()
        preCache.maxAd.let {
            adInfo.ecpm = it.revenue
            adInfo.networkPlacementId = it.adUnitId
            adInfo.entityData = it
        }
        requester.adInfo = adInfo

        // The container is cleared first so that it holds only the new ad's view.
        requester.adContainer.removeAllViews()
        requester.adContainer.addView(preCache.maxNativeAdView)

        requester.callbackAdShowed()

        return true
    }


    override fun getOriginAd(): Any? {
        // Polls the queue, so each read removes the oldest cached ad and can turn isReady false;
        // it returns null when the queue is empty.
        return adCaches.poll()
    }

}
