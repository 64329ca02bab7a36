/*
 * Robolectric tests that drive the bridges, the RX interstitial adapter, the TopOn adapter, the
 * placement strategies and the ad builders against the SDK classes. SDK answers are posted to the
 * main Looper, so each test acts, calls idle, then checks what reached its listeners. State is
 * shared through static fields (ATSDK, PopupManager, ASDKConfig, RXSDK.INSTANCE and the
 * per-placement ad cache of ATAdLoader), which is why the builder tests each use their own
 * placement id and the RX test resets initFailure.
 */
package com.jalvivan.pmlwdh

import android.app.Activity
import android.app.Application
import android.os.Build
import android.widget.FrameLayout
import com.abc.wytool.ad.RecordingCallback
import com.abc.wytool.ad.idle
import com.ad.max.MaxAdAdapter
import com.ad.max.MaxAdStrategy
import com.ad.max.native_.MaxNativeAdBuilder
import com.anythink.core.api.ATAdConst
import com.anythink.core.api.ATBiddingListener
import com.anythink.core.api.ATBiddingResult
import com.anythink.core.api.ATSDK
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import com.jalvivan.pmlwdh.core.builder.BaseAdBuilder
import com.jalvivan.pmlwdh.core.builder.IAdBuilder
import com.jalvivan.pmlwdh.core.config.AdsConfig
import com.jalvivan.pmlwdh.core.config.AdsConfig.AdPlacement
import com.jalvivan.pmlwdh.core.strategy.SingleNetworkStrategy
import com.jalvivan.pmlwdh.mp.inter_ad.MPIntAdapter
import com.jalvivan.pmlwdh.topon.ToponNetworkAdapter
import com.jalvivan.pmlwdh.topon.builder.interstitial.InterstitialAdBuilder
import com.jalvivan.pmlwdh.topon.builder.splash.SplashAdBuilder
import com.rad.RXError
import com.rad.RXSDK
import com.rad.out.interstitial.RXInterstitialAd
import com.ss.ASDKConfig
import com.telvirix.impl.KaBridge
import com.telvirix.impl.PopupBridge
import com.telvirix.impl.PopupManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The bridges, the RX adapter, the TopOn adapter and the rules that the ad jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class PartsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Built lazily, so only the tests that show into an Activity create one.
     */
    private val activity: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val sdk by lazy { AppLovinSdk.getInstance("parts-key", AppLovinSdkSettings(app), app) }

    @Test
    fun kaBridgeReachesTheKaSdkAndASecondInitChangesNothing() {
        val bridge = KaBridge()
        bridge.attachBase(app, app.baseContext)
        assertSame(app.baseContext, ASDKConfig.baseContext)
        // The second init passes another class and false, yet the checks below still see the first
        // call's values, so a repeated init keeps what the first one set.
        bridge.initKa(app, Activity::class.java, true)
        bridge.initKa(app, Application::class.java, false)
        assertTrue(ASDKConfig.IsInit())
        assertEquals(Activity::class.java, ASDKConfig.mainActivityCls)
        assertTrue(ASDKConfig.logEnabled)
    }

    @Test
    fun popupBridgeKeepsItsStateInPopupManager() {
        val bridge = PopupBridge()
        bridge.attachBase(app)
        bridge.initPop(app, true, false, "cipher-text", null, null)
        assertSame(app, PopupManager.app)
        assertEquals("cipher-text", PopupManager.popCfgCipher)
        assertTrue(PopupManager.enable)
        // The bridge's switch shows in PopupManager.enable at once, with no idle in between.
        bridge.setPopupEnable(false)
        assertFalse(PopupManager.enable)
    }

    @Test
    fun rxAdapterBidsWithItsLoadedAdThenShowsIt() {
        val events = mutableListOf<String>()
        val adapter = object : MPIntAdapter() {
            // mImpressListener is protected, so the adapter is subclassed to set it and record
            // each impression event.
            init {
                mImpressListener = object : CustomInterstitialEventListener {
                    override fun onInterstitialAdShow() { events += "show" }
                    override fun onInterstitialAdClicked() { events += "click" }
                    override fun onInterstitialAdClose() { events += "close" }
                    override fun onInterstitialAdVideoError(errorCode: String, errorMsg: String) { events += "showFailed" }
                }
            }
        }
        val results = mutableListOf<ATBiddingResult>()
        val before = System.currentTimeMillis()
        // The RX app and unit ids come from the server extras under the keys appid and unit.
        adapter.startBiddingRequest(app, mapOf("appid" to "rx-app", "unit" to "rx-unit"), emptyMap(),
            ATBiddingListener { result, _ -> results += result })
        idle()
        val bid = results.single()
        assertTrue(bid.isSuccess)
        assertEquals(2.5, bid.price, 0.0)
        assertEquals(ATAdConst.CURRENCY.RMB, bid.currency)
        // The token is the unit id followed by a millisecond time taken during the bid, so
        // stripping "rx-unit" leaves a number no less than before.
        assertTrue(bid.token.removePrefix("rx-unit").toLong() >= before)
        assertTrue(adapter.isAdReady)

        adapter.show(activity)
        idle()
        // The click comes only from the RX ad's own listener, so its private field is read by
        // reflection to fire one.
        val rxAd = MPIntAdapter::class.java.getDeclaredField("mRxInterstitialAd")
            .apply { isAccessible = true }.get(adapter) as RXInterstitialAd
        rxAd.eventListener.onAdClick(null)
        assertEquals(listOf("show", "close", "click"), events)
        // A failed show reaches the impression listener; the bid was answered already.
        adapter.show(activity)
        idle()
        assertEquals("showFailed", events.last())
        assertEquals(1, results.size)
        adapter.destory()
        assertFalse(adapter.isAdReady)
    }

    @Test
    fun rxAdapterFailsTheBidWithoutAppIdOrUnitOrInit() {
        fun bidError(serverExtra: Map<String, Any>): String {
            val results = mutableListOf<ATBiddingResult>()
            MPIntAdapter().startBiddingRequest(app, serverExtra, emptyMap(), ATBiddingListener { r, _ -> results += r })
            idle()
            assertFalse(results.single().isSuccess)
            return results.single().errorMsg
        }
        // With no extras the reported error is the appId one, even though the unit is missing too.
        assertEquals("appId is empty!", bidError(emptyMap()))
        assertEquals("unitId is empty!", bidError(mapOf("appid" to "rx-app", "unit" to "")))
        // The RX init error's message becomes the bid's errorMsg; RXSDK.INSTANCE is shared, so the
        // failure is cleared right after.
        RXSDK.INSTANCE.initFailure = RXError(3, "offline")
        assertEquals("offline", bidError(mapOf("appid" to "rx-app", "unit" to "rx-unit")))
        RXSDK.INSTANCE.initFailure = null
    }

    @Test
    fun toponAdapterExtrasReachTheSdk() {
        // Each setter returns the adapter, so the calls chain; together they set the static ATSDK
        // fields checked below.
        ToponNetworkAdapter(app, "app-id", "app-key")
            .initCustomMap(mapOf("level" to 3))
            .initPlacementCustomMap("p1", mapOf("vip" to true))
            .setChannal("channel")
            .setSubChannal("sub-channel")
            .setDebug(true)
        // Lets posted work run before the logs are read, since ATSDK answers device info on the
        // main Looper.
        idle()
        assertEquals(mapOf("level" to 3), ATSDK.customMap)
        assertEquals(mapOf("vip" to true), ATSDK.placementCustomMaps["p1"])
        assertEquals("channel", ATSDK.channel)
        assertEquals("sub-channel", ATSDK.subChannel)
        assertTrue(ATSDK.networkLogDebug)
        // The adapter logs under the tag AdsClient, with lines carrying the SDK version and the
        // device model with its Android release.
        val logs = ShadowLog.getLogsForTag("AdsClient").map { it.msg }
        assertTrue(logs.any { it.contains(ATSDK.getSDKVersionName()) })
        assertTrue(logs.any { it.contains(Build.MODEL) && it.contains(Build.VERSION.RELEASE) })
    }

    @Test
    fun strategiesPickTheTaggedThenDefaultThenFirstPlacementOrTheGivenId() {
        // Lookup trace: asTag("In-app") matches the tagged entry; asTag("other") matches none and
        // falls to the entry marked true, "default", as does an untagged builder; reward has no
        // entry marked true, so the first, "first", is taken; asPlacementId skips the config.
        val config = AdsConfig().apply {
            interstitialAdPlacements.add(AdPlacement(null, "first", false))
            interstitialAdPlacements.add(AdPlacement("In-app", "tagged", false))
            interstitialAdPlacements.add(AdPlacement(null, "default", true))
            rewardAdPlacements.add(AdPlacement(null, "first", false))
            rewardAdPlacements.add(AdPlacement("In-app", "second", false))
        }
        val strategies = listOf(
            SingleNetworkStrategy(app, config, ToponNetworkAdapter(app, "a", "k")),
            MaxAdStrategy(MaxAdAdapter(app, sdk), config)
        )
        // Reads the placement id through BaseAdBuilder, so each builder the strategies return must
        // be one.
        fun id(builder: IAdBuilder<*>) = (builder as BaseAdBuilder<*>).placementId
        for (strategy in strategies) {
            assertEquals("tagged", id(strategy.asTag("In-app").interstitialAd))
            assertEquals("default", id(strategy.asTag("other").interstitialAd))
            assertEquals("default", id(strategy.createBuilder().interstitialAd))
            assertEquals("first", id(strategy.createBuilder().rewardAd))
            assertEquals("given", id(strategy.asPlacementId("given").rewardAd))
        }
    }

    @Test
    fun adaptersKeepOneBuilderPerPlacementId() {
        for (adapter in listOf(ToponNetworkAdapter(app, "a", "k"), MaxAdAdapter(app, sdk))) {
            val getters = listOf<(String) -> IAdBuilder<*>>(adapter::getNativeAd, adapter::getInterstitialAd,
                adapter::getRewardAd, adapter::getBannerAd, adapter::getSplashAd)
            // Each format gets its own id, p0 to p4, so only repeat calls with one id and one
            // format are compared.
            getters.forEachIndexed { i, get -> assertSame(get("p$i"), get("p$i")) }
            // Another format under the same id replaces the builder.
            val native = adapter.getNativeAd("shared")
            adapter.getRewardAd("shared")
            assertNotSame(native, adapter.getNativeAd("shared"))
        }
    }

    @Test
    fun aShowWhileLoadingWaitsAndAFailedLoadLoadsForTheNext() {
        val builder = InterstitialAdBuilder(app, "queued")
        val preloading = RecordingCallback()
        val showing = RecordingCallback()
        // preload starts the load; the show requested while it runs sees isLoading and waits for
        // it.
        builder.with(activity).adLoadListener(preloading).preload()
        builder.with(activity).adLoadListener(showing).adShowListener(showing).requestAdshow()
        assertTrue(builder.isLoading)
        idle()
        assertEquals(listOf("loaded"), preloading.events)
        // showing is also the load listener, yet records no "loaded": only the preload's listener
        // hears the load.
        assertEquals(listOf("showed", "closed"), showing.events)

        // An empty placement id always fails in ATAdLoader, so every load of this builder fails.
        val failing = InterstitialAdBuilder(app, "")
        val first = RecordingCallback()
        val next = RecordingCallback()
        failing.with(activity).adLoadListener(first).requestAdshow()
        failing.with(activity).adLoadListener(next).requestAdshow()
        idle()
        assertEquals(listOf("loadFailed"), first.events)
        // The first failure does not end the second request: its own load runs and fails too,
        // giving each callback exactly one loadFailed.
        assertEquals(listOf("loadFailed"), next.events)
    }

    @Test
    fun describeAdCacheListsTheCachedEcpms() {
        val builder = InterstitialAdBuilder(app, "described")
        assertEquals("Ad-cache[0]={}", builder.describeAdCache(app))
        builder.with(app).preload()
        idle()
        // Each preload adds one ad of ecpm 1.0; idling between them lets the first finish before
        // the second starts, giving two entries.
        builder.with(app).preload()
        idle()
        assertEquals("Ad-cache[2]={1.0,1.0}", builder.describeAdCache(app))
    }

    @Test
    fun splashShownOrClosedWhilePausedIsDeliveredOnResume() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val container = FrameLayout(controller.get())
        controller.get().setContentView(container)
        val callback = RecordingCallback()
        val builder = SplashAdBuilder(app, "paused-splash")
        builder.with(controller.get()).into(container).adShowListener(callback).requestAdshow()
        // Paused before idle, so the splash ad's answer arrives while the Activity is paused.
        controller.pause()
        idle()
        // Nothing is added while paused; the view goes into the container on resume.
        assertEquals(0, container.childCount)
        controller.resume()
        assertEquals(1, container.childCount)
        // Pausing again before the close runs holds the close back: only "showed" is recorded
        // until the next resume.
        controller.pause()
        idle()
        assertEquals(listOf("showed"), callback.events)
        controller.resume()
        assertEquals(listOf("showed", "closed"), callback.events)
        assertEquals(listOf(true), callback.ends)
        // The replayed close is not delivered again when a new request's Activity resumes.
        val next = Robolectric.buildActivity(Activity::class.java).create()
        builder.with(next.get())
        next.start().resume()
        assertEquals(listOf("showed", "closed"), callback.events)
    }

    @Test
    fun maxNativePreloadedAdsAreEachShownOnce() {
        val builder = MaxNativeAdBuilder(sdk, app, "max-native-cache")
        builder.with(activity).preload()
        idle()
        builder.with(activity).preload()
        idle()
        // Three shows, each into a new container; the shown AdInfo's entityData tells the ads
        // apart.
        val shownAds = (1..3).map {
            val container = FrameLayout(activity)
            val callback = RecordingCallback()
            builder.with(activity).into(container).adShowListener(callback).requestAdshow()
            idle()
            assertEquals(1, container.childCount)
            callback.shown!!.entityData
        }
        // Three distinct entityData values mean no ad was shown twice, and isReady false means
        // none is left cached.
        assertEquals(3, shownAds.toSet().size)
        assertFalse(builder.isReady)
    }
}
