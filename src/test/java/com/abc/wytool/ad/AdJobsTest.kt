/*
 * Runs the app's ad flows end to end under Robolectric on both mediation paths, TopOn and MAX, and
 * reads the state of the SDK classes to see what reached them. setUp registers a launcher activity
 * and runs AppInitCallback with a remote config that selects the path. It then gives each test a
 * new activity whose content is a single FrameLayout. Each test drives AdManager or AdsClient,
 * calls idle(), and checks the events and end results a RecordingCallback has recorded.
 * TopOnAdJobsTest adds TopOn-only jobs, and MaxAdJobsTest runs the shared jobs on the MAX path.
 */
package com.abc.wytool.ad

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.abc.wytool.R
import com.abc.wytool.ad.AdManager.LocalAdType
import com.abc.wytool.attribute.AttributionManager
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdLoader
import com.anythink.core.api.ATSDK
import com.anythink.nativead.api.ATNative
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoExListener
import com.anythink.splashad.api.ATSplashAd
import com.applovin.sdk.AppLovinSdk
import com.game.base.AppInitCallback
import com.game.firebase.RemoteConfig
import com.jalvivan.pmlwdh.core.AdsClient
import com.jalvivan.pmlwdh.core.builder.requester.ISplashRequester
import com.jalvivan.pmlwdh.core.config.AdsConfig.AdPlacement
import com.jalvivan.pmlwdh.topon.builder.splash.SplashEyeHolder
import com.ss.ASDKConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * setUp registers this class as the launcher activity, and job01 expects the init to report it as
 * the main activity class.
 */
class GameActivity : Activity()

/**
 * The ad jobs from AppInitCallback on, on one path; each subclass is run in a JVM of its own, as
 * AdsClient keeps its strategy in a static. The tests run in name order: later ones find the
 * builders that earlier ones used.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
abstract class AdJobsTest(private val isMax: Boolean) {
    /**
     * Expected placement ids begin with this prefix, for example topon-inter or max-inter.
     */
    private val prefix = if (isMax) "max" else "topon"
    /**
     * This is the config of the path under test. job06 edits its native placement list in place.
     */
    private val config = if (isMax) maxConfig else topOnConfig
    private lateinit var app: Application
    protected lateinit var activity: Activity
    protected lateinit var container: FrameLayout

    companion object {
        // AdsClient keeps the config of the first init, so every test shares these.
        private val topOnConfig = adsConfig("topon")
        private val maxConfig = adsConfig("max")
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        val launcher = ComponentName(app, GameActivity::class.java)
        // Adds GameActivity with a MAIN/LAUNCHER intent filter to the shadow package manager, so
        // launcher queries during init can find it.
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
        // Runs the app's own init path with both configs. The second argument true keeps ads on,
        // whereas AdsOffTest passes false and AdsClient stays uninitialized.
        AppInitCallback(app).invoke(RemoteConfig("attribution-key", true, isMax, topOnConfig, maxConfig))
        // A new activity and container for each test, so views left by earlier tests do not carry
        // over.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
    }

    @Test
    fun job01_appInitStartsAttributionKaAndAdsOnItsPath() {
        assertEquals("attribution-key", AttributionManager.attributionKey)
        assertTrue(ASDKConfig.IsInit())
        assertEquals(GameActivity::class.java, ASDKConfig.mainActivityCls)
        // logEnabled must follow the app's debuggable flag.
        assertEquals(app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0, ASDKConfig.logEnabled)
        assertTrue(AdsClient.hasInit())
        if (isMax) {
            idle()
            val sdk = AppLovinSdk.getInstance("max-key", null, app)
            assertEquals("max", sdk.mediationProvider)
            assertTrue(sdk.initialized)
            // On the MAX path the TopOn SDK must never receive an app id.
            assertNull(ATSDK.appId)
        } else {
            assertEquals("topon-app", ATSDK.appId)
            assertEquals("topon-key", ATSDK.appKey)
            // The TopOn sub channel is the package name.
            assertEquals(app.packageName, ATSDK.subChannel)
        }
    }

    @Test
    fun job02_interstitialShowsClosesAndEndsOnceWithTrue() {
        val callback = RecordingCallback()
        AdManager.showInterAd(activity, callback)
        idle()
        // The show ends exactly once with true, and only after the close.
        assertEquals(listOf("loaded", "showed", "closed"), callback.events)
        assertEquals(listOf(true), callback.ends)
        assertEquals("$prefix-inter", callback.shown!!.networkPlacementId)
    }

    @Test
    fun job03_interstitialVideoUsesItsPlacementAndLoadingDialogAndTimesOut() {
        val callback = RecordingCallback()
        // The true flag and 5000 select the loading dialog and a timeout in milliseconds, as the
        // dialog checks and the 1000 ms case below show.
        AdManager.showInterVideoAd(activity, callback, true, 5000)
        // The dialog is already showing before idle() runs, so it appears synchronously with the
        // call.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(listOf(true), callback.ends)
        assertEquals("$prefix-inter-video", callback.shown!!.networkPlacementId)

        // The timeout runs out before the ad comes: false, and the later close changes nothing.
        val late = RecordingCallback()
        AdManager.showInterVideoAd(activity, late, true, 1000)
        // Moving the clock 2 s forward passes the 1000 ms timeout before idle() lets the ad's
        // callbacks run.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        idle()
        assertTrue("closed" in late.events)
        assertEquals(listOf(false), late.ends)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun job04_rewardReachesTheCallbackBeforeItEnds() {
        val callback = RecordingCallback()
        AdManager.showRewardAd(activity, callback)
        idle()
        assertEquals(listOf("loaded", "showed", "reward", "closed"), callback.events)
        assertEquals(listOf(true), callback.ends)

        if (!isMax) {
            // A second-play reward comes before the close and does not close the ad itself.
            val again = RecordingCallback()
            AdManager.showRewardAd(activity, again)
            // The SDK reward ad exposes its listener as a property, so the test can wrap it.
            val rewardAd = AdsClient.getRewardAd().originAd as ATRewardVideoAd
            val listener = rewardAd.listener
            // Delegates every callback to the original listener and sends an again-reward right
            // after the first reward.
            rewardAd.listener = object : ATRewardVideoExListener by listener {
                override fun onReward(atAdinfo: ATAdInfo?) {
                    listener.onReward(atAdinfo)
                    listener.onAgainReward(atAdinfo)
                }
            }
            idle()
            // Two rewards still lead to a single close.
            assertEquals(listOf("showed", "reward", "reward", "closed"), again.events)
        }
    }

    @Test
    fun job05_splashRendersAtDisplaySizeAndEndsOnClose() {
        val callback = RecordingCallback()
        var splashView: View? = null
        // Records the view that the show adds to the container, so the test can check it after it
        // has left the container.
        container.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                splashView = child
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })
        AdManager.showSplashAd(activity, container, callback)
        if (!isMax) {
            val splashAd = AdsClient.getSplashAd().originAd as ATSplashAd
            // The splash is requested at the full display size in pixels.
            assertEquals(activity.resources.displayMetrics.widthPixels, splashAd.localExtra["key_width"])
            assertEquals(activity.resources.displayMetrics.heightPixels, splashAd.localExtra["key_height"])
        }
        idle(1000)
        assertEquals(listOf(true), callback.ends)
        if (!isMax) {
            // The eye ad zoomed the splash view out of the container, then took it away.
            assertTrue(splashView!!.scaleX < 1f)
            assertNull(splashView!!.parent)
            assertNull(SplashEyeHolder.splashEyeAd)
        }
    }

    @Test
    fun job06_nativeLandsInTheShownContainerAndAFailureHidesIt() {
        val callback = RecordingCallback()
        AdManager.showNativeAd(activity, container, 300, 100, callback)
        idle()
        assertEquals(1, container.childCount)
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue("showed" in callback.events)

        // Replaces the first native placement with one whose id is empty, so the next native load
        // fails. The original is put back before the asserts, so later tests get it back even if
        // an assert fails.
        val defaultPlacement = config.nativeAdPlacements[0]
        config.nativeAdPlacements[0] = AdPlacement(null, "", true)
        val failing = RecordingCallback()
        AdManager.showNativeAd(activity, container, 300, 100, failing)
        idle()
        config.nativeAdPlacements[0] = defaultPlacement
        // After the failed load the container is GONE.
        assertEquals(View.GONE, container.visibility)
        assertEquals(listOf(false), failing.ends)
    }

    @Test
    fun job07_selfRenderedNativeBindsTheAdIntoTheExitPopup() {
        AdManager.showSelfRenderNativeAd(activity, container, AdRenderUtils.getExitPopRender(activity), RecordingCallback())
        idle()
        assertEquals("$prefix-native title", container.findViewById<TextView>(R.id.tv_ad_title).text)
        assertEquals("$prefix-native description", container.findViewById<TextView>(R.id.tv_ad_desc).text)
        assertEquals("Install", container.findViewById<TextView>(R.id.btn_confirm).text)
        if (!isMax) {
            // With no call-to-action text from the ad, the binder falls back to the render's
            // default, R.string.btn_confirm_text.
            ATNative.callToActionText = null
            AdManager.showSelfRenderNativeAd(activity, container, AdRenderUtils.getExitPopRender(activity), null)
            idle()
            // Restores the text so later jobs see "Install" again.
            ATNative.callToActionText = "Install"
            assertEquals(activity.getString(R.string.btn_confirm_text),
                container.findViewById<TextView>(R.id.btn_confirm).text)
        }
    }

    @Test
    fun job08_bannerOverlayIsAddedOnceAndRemovedOnHide() {
        AdManager.showBannerAd(activity, RecordingCallback())
        // A second show on the same activity must not stack a second overlay.
        AdManager.showBannerAd(activity, RecordingCallback())
        idle()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val overlays = (0 until content.childCount).count { content.getChildAt(it).id == R.id.root_banner }
        assertEquals(1, overlays)
        val bannerContainer = activity.findViewById<ViewGroup>(R.id.banner_container)
        // The first child of the banner container holds exactly one ad view.
        assertEquals(1, (bannerContainer.getChildAt(0) as ViewGroup).childCount)

        val callback = RecordingCallback()
        AdManager.showBannerAd(activity, container, callback)
        idle()
        assertEquals(1, container.childCount)
        assertEquals(listOf("loaded", "showed"), callback.events)

        // Of two requesters, the first one shown loads its own view in its own container.
        val first = AdsClient.getBannerAd().with(activity)
        // A second requester is created before the first one is used.
        AdsClient.getBannerAd().with(activity)
        val firstCallback = RecordingCallback()
        first.into(container).adLoadListener(firstCallback).adShowListener(firstCallback).requestAdshow()
        idle()
        assertEquals(1, (container.getChildAt(0) as ViewGroup).childCount)
        assertEquals(listOf("loaded", "showed"), firstCallback.events)

        AdManager.hideBannerAd(activity)
        // Hiding removes the whole overlay from the content view.
        assertNull(activity.findViewById(R.id.root_banner))
    }

    @Test
    fun job09_preloadMakesTheAdReady() {
        // Each preloadable type is loaded and checked one at a time, so a failure message names
        // the type.
        for (type in listOf(LocalAdType.NATIVE, LocalAdType.INTER, LocalAdType.INTER_VIDEO, LocalAdType.SPLASH,
                LocalAdType.REWARD)) {
            AdManager.preloadAd(activity, type)
            idle()
            assertTrue(type.name, AdManager.isAdReady(type))
        }
        // Banner and UNKNOWN never report ready, even after earlier jobs showed banners.
        for (type in listOf(LocalAdType.BANNER, LocalAdType.UNKNOWN)) {
            assertFalse(type.name, AdManager.isAdReady(type))
        }
    }

    @Test
    fun job10_resetChannelReachesTopOnOnly() {
        AdManager.resetChannel("store-channel")
        // On MAX, ATSDK.channel must not take the new value.
        assertEquals(!isMax, ATSDK.channel == "store-channel")
    }
}

/**
 * Runs the shared jobs on TopOn plus two TopOn-only jobs. Numbering them from 16 keeps them after
 * job10 in name order.
 */
class TopOnAdJobsTest : AdJobsTest(false) {

    @Test
    fun job16_selfSkipViewIsUsedByTheNextSplashShow() {
        val skipView = TextView(activity)
        val skipEvents = mutableListOf<String>()
        val callback = RecordingCallback()
        val requester = AdsClient.getSplashAd().with(activity).selfSkipView(skipView, 0, 0,
            object : ISplashRequester.SplashSkipAdListener {
                override fun onAdTick(millisUntilFinished: Long, countdownIntervalMillis: Long) {
                    skipEvents += "tick"
                }

                override fun isSupportCustomSkipView(isSupport: Boolean) {
                    skipEvents += "support=$isSupport"
                }
            })
        requester.into(container).adShowListener(callback).requestAdshow()
        idle()
        // The SDK first reports custom skip support, then sends one tick.
        assertEquals(listOf("support=true", "tick"), skipEvents)
        // The show must put the custom skip view into a parent.
        assertNotNull(skipView.parent)
        assertEquals(listOf(true), callback.ends)
    }

    @Test
    fun job17_buildersHandScenarioAndUserInfoToTheSdkAd() {
        // The origin ad of each builder is an ATAdLoader. Its scenarios map and localExtra show
        // what reached the SDK.
        for ((builder, placementId) in listOf(AdsClient.getRewardAd() to "topon-reward",
                AdsClient.getInterstitialAd() to "topon-inter", AdsClient.getNativeAd() to "topon-native")) {
            builder.entryAdScenario("scenario-$placementId")
            assertEquals("scenario-$placementId", ATAdLoader.scenarios[placementId])
            builder.setUserLocalInfo("user-1", "data-$placementId")
            assertEquals(mapOf("user_id" to "user-1", "user_custom_data" to "data-$placementId"),
                (builder.originAd as ATAdLoader).localExtra)
        }
    }
}

/**
 * Runs the shared jobs on the MAX path with no extra tests.
 */
class MaxAdJobsTest : AdJobsTest(true)
