/*
 * Shared helpers for the Robolectric tests: idle runs the main Looper tasks where SDK answers are
 * posted, adsConfig builds a config whose placement ids all carry one prefix, and
 * RecordingCallback keeps, in order, each AdCallback event a test cares about so it can compare
 * whole lists.
 */
package com.abc.wytool.ad

import android.os.Looper
import com.jalvivan.pmlwdh.core.callbacks.AdInfo
import com.jalvivan.pmlwdh.core.config.AdsConfig
import com.jalvivan.pmlwdh.core.config.AdsConfig.AdPlacement
import org.robolectric.Shadows
import java.time.Duration

/** Runs what the stand-ins posted to the main Looper, advancing the clock by [millis]. */
fun idle(millis: Long = 0) = Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** A config whose placement ids start with [prefix]; interstitials have an "In-app" one. */
fun adsConfig(prefix: String) = AdsConfig().apply {
    appId = "$prefix-app"
    appKey = "$prefix-key"
    nativeAdPlacements.add(AdPlacement(null, "$prefix-native", true))
    interstitialAdPlacements.add(AdPlacement(null, "$prefix-inter", true))
    // The only tagged entry, and the only one with false as its third argument, so each format
    // still has exactly one untagged entry marked true.
    interstitialAdPlacements.add(AdPlacement("In-app", "$prefix-inter-video", false))
    rewardAdPlacements.add(AdPlacement(null, "$prefix-reward", true))
    bannerAdPlacements.add(AdPlacement(null, "$prefix-banner", true))
    splashAdPlacements.add(AdPlacement(null, "$prefix-splash", true))
}

/** Records what reaches the AdCallback. */
class RecordingCallback : AdCallback() {
    /**
     * One string per callback, in arrival order; onEnd results are kept apart in ends.
     */
    val events = mutableListOf<String>()
    val ends = mutableListOf<Boolean>()
    var shown: AdInfo? = null

    override fun onEnd(success: Boolean) {
        ends += success
    }

    override fun onAdLoaded() {
        events += "loaded"
    }

    override fun onAdLoadFailed() {
        events += "loadFailed"
        super.onAdLoadFailed()
    }

    override fun onAdShowed(adInfo: AdInfo?) {
        events += "showed"
        shown = adInfo
    }

    override fun onAdClosed(adInfo: AdInfo?) {
        events += "closed"
        super.onAdClosed(adInfo)
    }

    override fun onReward(adInfo: AdInfo?) {
        events += "reward"
    }
}
