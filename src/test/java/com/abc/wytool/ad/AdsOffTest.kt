/*
 * Checks that ads stay off in three states within one test: before any init, after an init with no
 * remote config, and after an init whose config turns ads off. In each of these states, every
 * interstitial, reward, native and banner show must end with a single false. A null config also
 * leaves the attribution key unset and ASDKConfig uninitialized. The ads-off config still sets the
 * attribution key.
 */
package com.abc.wytool.ad

import android.app.Activity
import android.widget.FrameLayout
import com.abc.wytool.attribute.AttributionManager
import com.game.base.AppInitCallback
import com.game.firebase.RemoteConfig
import com.jalvivan.pmlwdh.core.AdsClient
import com.ss.ASDKConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsOffTest {

    @Test
    fun withoutConfigOrWithAdsDisabledEveryShowEndsWithFalse() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Shows all four kinds with new callbacks and returns those callbacks after idle().
        val showAll = {
            listOf(RecordingCallback(), RecordingCallback(), RecordingCallback(), RecordingCallback()).also {
                AdManager.showInterAd(activity, it[0])
                AdManager.showRewardAd(activity, it[1])
                AdManager.showNativeAd(activity, FrameLayout(activity), 300, 100, it[2])
                AdManager.showBannerAd(activity, FrameLayout(activity), it[3])
                idle()
            }
        }
        assertFalse(AdManager.isAdReady(AdManager.LocalAdType.INTER))
        showAll().forEach { assertEquals(listOf(false), it.ends) }

        AppInitCallback(app).invoke(null)
        assertNull(AttributionManager.attributionKey)
        assertFalse(ASDKConfig.IsInit())
        assertFalse(AdsClient.hasInit())

        // The second argument false keeps AdsClient uninitialized, even though a TopOn config is
        // given.
        AppInitCallback(app).invoke(RemoteConfig("key", false, false, adsConfig("topon"), null))
        assertEquals("key", AttributionManager.attributionKey)
        assertFalse(AdsClient.hasInit())
        showAll().forEach { assertEquals(listOf(false), it.ends) }
    }
}
