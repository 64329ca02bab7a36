/*
 * Central entry point for showing ads on top of AdsClient. initSdk must run first: it sets
 * adEnable and installs either an AppLovin MAX strategy or a Topon strategy, and each show path
 * reports onAdShowFailed until that flag is set and AdsClient reports it has been initialised. A
 * show request picks a builder by LocalAdType, attaches the activity and usually a container, and
 * then requests the ad. Listener calls go through a dynamic proxy, which first applies local
 * effects (container visibility, timeout timer, loading dialog) and then forwards the call to the
 * caller's AdCallback. Banner holders are inflated into the activity content when needed and
 * removed by their id.
 */
package com.abc.wytool.ad

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.abc.wytool.R
import com.abc.wytool.attribute.AttributionManager
import com.abc.wytool.utils.LoadingUtils
import com.ad.max.MaxAdAdapter
import com.ad.max.MaxAdStrategy
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.jalvivan.pmlwdh.core.AdsClient
import com.jalvivan.pmlwdh.core.builder.IAdBuilder
import com.jalvivan.pmlwdh.core.builder.requester.IAdRequester
import com.jalvivan.pmlwdh.core.builder.requester.IRewardRequester
import com.jalvivan.pmlwdh.core.builder.requester.ISplashRequester
import com.jalvivan.pmlwdh.core.callbacks.AdInfo
import com.jalvivan.pmlwdh.core.callbacks.OnAdLoadCallback
import com.jalvivan.pmlwdh.core.callbacks.OnAdShowCallback
import com.jalvivan.pmlwdh.core.callbacks.OnNativeSelfRender
import com.jalvivan.pmlwdh.core.config.AdsConfig
import com.jalvivan.pmlwdh.core.strategy.SingleNetworkStrategy
import com.jalvivan.pmlwdh.topon.ToponNetworkAdapter
import java.lang.reflect.Method
import java.lang.reflect.Proxy

object AdManager {

    /**
     * Tag that gives video interstitials their own interstitial builder in AdsClient, separate
     * from the default INTER builder.
     */
    private const val AD_INTER_VIDEO_TAG = "In-app"

    /**
     * Set only on the Topon path of initSdk; on the MAX path it stays null, so resetChannel does
     * nothing there.
     */
    private var adapter: ToponNetworkAdapter? = null

    /** 原生广告宽度 **/
    val NATIVE_AD_WIDTH: Int = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32f)

    /** 原生广告高度 **/
    val NATIVE_AD_HEIGHT: Int = (NATIVE_AD_WIDTH / 3.1f).toInt()

    /**
     * Gate checked by every show path; initSdk sets it to true and nothing sets it back to false.
     */
    private var adEnable = false

    fun initSdk(context: Context, adsConfig: AdsConfig, isMaxAd: Boolean = false) {
        // Set before the hasInit check, so calling initSdk again after AdsClient is initialised
        // still enables ads but changes no configuration.
        adEnable = true
        if (AdsClient.hasInit()) {
            return
        }
        AdsClient.setDebug(false)
        if (isMaxAd) {
            // This local adapter is a MAX adapter and shadows the Topon adapter field, which is
            // why that field stays null here.
            val sdk = AppLovinSdk.getInstance(adsConfig.appKey, AppLovinSdkSettings(context), context)
            val adapter = MaxAdAdapter(context, sdk)
            AdsClient.init(MaxAdStrategy(adapter, adsConfig))
        } else {
            // The channel comes from the attribution result, and the package name is used as the
            // sub-channel.
            adapter = ToponNetworkAdapter(
                context, adsConfig.appId, adsConfig.appKey
            ).setChannal(AttributionManager.getAttribution().get())
                .setSubChannal(context.packageName)
            AdsClient.init(SingleNetworkStrategy(context, adsConfig, adapter))
        }
        // Turns on setAutoPreloadNext for every builder the app uses, including the tagged video
        // interstitial; the banner builder is not included.
        AdsClient.getNativeAd().setAutoPreloadNext(true)
        AdsClient.getInterstitialAd().setAutoPreloadNext(true)
        AdsClient.asTag(AD_INTER_VIDEO_TAG).getInterstitialAd().setAutoPreloadNext(true)
        AdsClient.getSplashAd().setAutoPreloadNext(true)
        AdsClient.getRewardAd().setAutoPreloadNext(true)
        // 全局广告展示监听
        AdsClient.setOnAdShowListener(object : OnAdShowCallback {
            override fun onAdShowed(adInfo: AdInfo) {
            }

            override fun onAdClicked(adInfo: AdInfo) {
            }

            override fun onAdClosed(adInfo: AdInfo) {

            }

            override fun onAdShowFailed() {
            }
        })
    }

    /**
     * Changes the Topon channel after setup; it has an effect only when the Topon adapter was
     * created.
     */
    fun resetChannel(channel: String?) {
        adapter?.setChannal(channel)
    }

    /** 广告是否准备就绪 **/
    fun isAdReady(adType: LocalAdType): Boolean {
        if (!AdsClient.hasInit()) {
            return false
        }
        return when (adType) {
            LocalAdType.NATIVE -> {
                AdsClient.getNativeAd().isReady
            }

            LocalAdType.INTER -> {
                AdsClient.getInterstitialAd().isReady
            }

            LocalAdType.INTER_VIDEO -> {
                AdsClient.asTag(AD_INTER_VIDEO_TAG).getInterstitialAd().isReady
            }

            LocalAdType.SPLASH -> {
                AdsClient.getSplashAd().isReady
            }

            LocalAdType.REWARD -> {
                AdsClient.getRewardAd().isReady
            }

            else -> false
        }
    }

    /** 预加载广告 **/
    fun preloadAd(context: Context, adType: LocalAdType) {
        if (!AdsClient.hasInit()) {
            return
        }
        getAdBuilder(adType)?.with(context)?.preload()
    }

    /**
     * Unlike showNativeAd, this passes adCallback straight through without a proxy, so the
     * container's visibility is left unchanged.
     */
    fun showSelfRenderNativeAd(
        activity: Activity,
        container: ViewGroup,
        render: OnNativeSelfRender,
        adCallback: AdCallback? = null
    ) {
        if (!adEnable || !AdsClient.hasInit()) {
            adCallback?.onAdShowFailed()
            return
        }
        AdsClient.getNativeAd()
            .with(activity)
            .into(container)
            .onNativeSelfRender(render)
            .adLoadListener(adCallback)
            .adShowListener(adCallback)
            .requestAdshow()
    }

    // 原生广告
    fun showNativeAd(
        activity: Activity,
        adContainer: ViewGroup,
        width: Int = NATIVE_AD_WIDTH,
        height: Int = NATIVE_AD_HEIGHT,
        adCallback: AdCallback?
    ) {
        if (!adEnable || !AdsClient.hasInit()) {
            adCallback?.onAdShowFailed()
            return
        }
        // The proxy shows the container once the ad has loaded or been shown and hides it on
        // either failure, then forwards the event to adCallback.
        val callback = wrapAdCallback(
            adCallback,
            object : AdCallbackWrapper {
                override fun onMethod(method: Method, params: Array<Any?>?) {
                    when (method.name) {
                        "onAdLoaded" -> {
                            adContainer.isVisible = true
                        }

                        "onAdShowed" -> {
                            adContainer.isVisible = true
                        }

                        "onAdLoadFailed" -> {
                            adContainer.isVisible = false
                        }

                        "onAdShowFailed" -> {
                            adContainer.isVisible = false
                        }
                    }
                }
            },
        )
        AdsClient.getNativeAd()
            .with(activity)
            .size(width, height)
            .into(adContainer)
            .adLoadListener(callback as OnAdLoadCallback)
            .adShowListener(callback as OnAdShowCallback)
            .requestAdshow()
    }

    fun showBannerAd(activity: Activity, adCallback: AdCallback?) {
        // Runs on the UI thread because it may inflate and attach views.
        activity.runOnUiThread {
            // Reuses an existing root_banner holder. Otherwise it inflates the holder layout and
            // adds it on top of the content with MATCH_PARENT, so repeated calls do not stack
            // holders.
            val rootView = activity.findViewById<ViewGroup?>(R.id.root_banner) ?: run {
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                val view =
                    activity.layoutInflater.inflate(R.layout.layout_banner_container, null) as ViewGroup
                activity.addContentView(view, layoutParams)
                view
            }
            val bannerContainer = rootView.findViewById<ViewGroup>(R.id.banner_container)
            showBannerAd(activity, bannerContainer, adCallback)
        }
    }

    // banner广告
    fun showBannerAd(activity: Activity, adContainer: ViewGroup, adCallback: AdCallback?) {
        // Same guard and visibility proxy as showNativeAd, but it uses the banner builder without
        // setting a size.
        if (!adEnable || !AdsClient.hasInit()) {
            adCallback?.onAdShowFailed()
            return
        }
        val callback = wrapAdCallback(
            adCallback,
            object : AdCallbackWrapper {
                override fun onMethod(method: Method, params: Array<Any?>?) {
                    when (method.name) {
                        "onAdLoaded", "onAdShowed" -> {
                            adContainer.isVisible = true
                        }

                        "onAdLoadFailed", "onAdShowFailed" -> {
                            adContainer.isVisible = false
                        }
                    }
                }
            },
        )
        AdsClient.getBannerAd()
            .with(activity)
            .into(adContainer)
            .adLoadListener(callback as OnAdLoadCallback)
            .adShowListener(callback as OnAdShowCallback)
            .requestAdshow()
    }

    // 隐藏banner广告
    fun hideBannerAd(activity: Activity) {
        // Removes the whole root_banner holder from its parent, so the next showBannerAd(activity)
        // inflates a new one.
        activity.runOnUiThread {
            val rootView = activity.findViewById<ViewGroup?>(R.id.root_banner)
            rootView?.let {
                val parent = it.parent as ViewGroup
                parent.removeView(it)
            }
        }
    }

    /** 显示插页广告 **/
    fun showInterAd(activity: Activity, adCallback: AdCallback?) {
        // Plain interstitial with no loading dialog and no timeout, because a timeout of 0 skips
        // the timer.
        showAd(LocalAdType.INTER, activity, adCallback, false, 0)
    }

    /** 显示视频插页广告 **/
    fun showInterVideoAd(
        activity: Activity,
        adCallback: AdCallback?,
        showLoading: Boolean = false,
        timeout: Long = 0,
    ) {
        showAd(LocalAdType.INTER_VIDEO, activity, adCallback, showLoading, timeout)
    }

    /** 显示开屏广告 **/
    fun showSplashAd(
        activity: Activity,
        adContainer: ViewGroup,
        adCallback: AdCallback?,
        timeout: Long = 0
    ) {
        showAd(
            LocalAdType.SPLASH,
            activity,
            adCallback,
            false,
            timeout,
            object : CustomAdRequester {
                // Sizes the splash to the full display in pixels and places it into adContainer
                // before the listeners are attached.
                override fun onCustom(adRequester: IAdRequester) {
                    val screenWidth = activity.resources.displayMetrics.widthPixels
                    val screenHeight = activity.resources.displayMetrics.heightPixels
                    (adRequester as ISplashRequester).size(screenWidth, screenHeight)
                        .into(adContainer)
                }
            }
        )
    }

    fun showRewardAd(
        activity: Activity,
        adCallback: AdCallback?,
        showLoading: Boolean = false,
        timeout: Long = 0
    ) {
        showAd(
            LocalAdType.REWARD,
            activity,
            adCallback,
            showLoading,
            timeout,
            object : CustomAdRequester {
                // Reward events go to adCallback directly and not through the proxy, so onReward
                // reaches it without the timer or loading side effects.
                override fun onCustom(adRequester: IAdRequester) {
                    (adRequester as IRewardRequester).adRewardListener(adCallback)
                }
            }
        )
    }

    /**
     * UNKNOWN maps to null; callers treat that as a failure or skip the request.
     */
    private fun getAdBuilder(adType: LocalAdType): IAdBuilder<*>? {
        return when (adType) {
            LocalAdType.NATIVE -> {
                AdsClient.getNativeAd()
            }

            LocalAdType.INTER -> {
                AdsClient.getInterstitialAd()
            }

            LocalAdType.INTER_VIDEO -> {
                AdsClient.asTag(AD_INTER_VIDEO_TAG).getInterstitialAd()
            }

            LocalAdType.SPLASH -> {
                AdsClient.getSplashAd()
            }

            LocalAdType.BANNER -> {
                AdsClient.getBannerAd()
            }

            LocalAdType.REWARD -> {
                AdsClient.getRewardAd()
            }

            else -> {
                null
            }
        }
    }

    /**
     * Shared flow for the full-screen types: guard, builder lookup, optional loading dialog,
     * optional timeout, proxied listeners, optional per-type customisation, then requestAdshow.
     */
    private fun showAd(
        adType: LocalAdType,
        activity: Activity,
        adCallback: AdCallback?,
        showLoading: Boolean,
        timeout: Long,
        custom: CustomAdRequester? = null
    ) {
        if (!adEnable || !AdsClient.hasInit()) {
            adCallback?.onAdShowFailed()
            return
        }
        // For an unmapped type it reports a show failure and returns before any loading dialog or
        // timer starts.
        val adBuilder = getAdBuilder(adType) ?: kotlin.run {
            adCallback?.onAdShowFailed()
            return
        }
        var timer: CountDownTimer? = null
        if (showLoading) {
            LoadingUtils.showLoading(activity, true)
        }
        if (timeout > 0) {
            // 超时后结束回调
            timer = object : CountDownTimer(timeout, timeout + 100) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    if (showLoading) {
                        LoadingUtils.hideLoading()
                    }
                    // Ends the caller with failure when timeout passes without a show or failure
                    // event. For example, with timeout 5000 and no event by 5000ms the caller ends
                    // with false; if the ad shows later, callEnd ignores the second end.
                    adCallback?.callEnd(false)
                }
            }.apply {
                start()
            }
        }
        val callback = wrapAdCallback(
            adCallback,
            object : AdCallbackWrapper {
                override fun onMethod(method: Method, params: Array<Any?>?) {
                    when (method.name) {
                        "onAdShowed", "onAdShowFailed", "onAdLoadFailed" -> {
                            timer?.cancel()
                            if (showLoading) {
                                LoadingUtils.hideLoading()
                            }
                        }
                    }
                }
            },
        )

        // Customisation runs after with(activity) and before the listeners are attached; for
        // splash it sets the size and the container, and for reward it sets the reward listener.
        adBuilder.with(activity).apply { custom?.onCustom(this) }
            .adLoadListener(callback as OnAdLoadCallback)
            .adShowListener(callback as OnAdShowCallback)
            .requestAdshow()
    }

    private fun wrapAdCallback(adCallback: AdCallback?, wrapper: AdCallbackWrapper): Any {
        // Builds one proxy that implements both listener interfaces, so the same object can serve
        // as the load listener and the show listener.
        return Proxy.newProxyInstance(
            AdManager::class.java.classLoader,
            arrayOf(OnAdLoadCallback::class.java, OnAdShowCallback::class.java)
        ) { _, method, params ->
            wrapper.onMethod(method, params)
            if (adCallback == null) {
                null
            } else if (params == null) {
                method.invoke(adCallback)
            } else {
                // AdCallback implements both interfaces, so every interface method received here
                // exists on it.
                method.invoke(adCallback, *params)
            }
        }
    }

    enum class LocalAdType {
        /**
         * UNKNOWN has no builder; BANNER has one but is not checked by isAdReady.
         */
        UNKNOWN, NATIVE, BANNER, INTER, INTER_VIDEO, SPLASH, REWARD
    }

    /**
     * Hook that lets showAd set type-specific options on the requester before the common listeners
     * are added.
     */
    private interface CustomAdRequester {
        fun onCustom(adRequester: IAdRequester)
    }

    /**
     * Side-effect hook that the proxy calls with every listener method before the call is
     * forwarded.
     */
    private interface AdCallbackWrapper {
        fun onMethod(method: Method, params: Array<Any?>?)
    }

}
