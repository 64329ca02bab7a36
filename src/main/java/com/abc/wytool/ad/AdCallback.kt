/*
 * Base listener that turns the ad load, show and reward events into one end signal: a close ends
 * with success, a load or show failure ends with failure, and the other events do nothing unless a
 * subclass overrides them.
 */
package com.abc.wytool.ad

import com.jalvivan.pmlwdh.core.callbacks.AdInfo
import com.jalvivan.pmlwdh.core.callbacks.OnAdLoadCallback
import com.jalvivan.pmlwdh.core.callbacks.OnAdRewardCallback
import com.jalvivan.pmlwdh.core.callbacks.OnAdShowCallback

abstract class AdCallback : OnAdLoadCallback, OnAdShowCallback, OnAdRewardCallback {

    private var end = false

    val isEnd: Boolean get() = end

    /**
     * Calls onEnd at most once per instance, because end is never reset; after a failure, a later
     * close is ignored.
     */
    fun callEnd(success: Boolean) {
        if (!end) {
            end = true
            onEnd(success)
        }
    }

    abstract fun onEnd(success: Boolean)

    override fun onAdShowed(adInfo: AdInfo?) {

    }

    override fun onAdClicked(adInfo: AdInfo?) {

    }

    override fun onAdClosed(adInfo: AdInfo?) {
        callEnd(true)
    }

    override fun onAdShowFailed() {
        callEnd(false)
    }

    override fun onAdLoaded() {

    }

    override fun onAdLoadFailed() {
        callEnd(false)
    }

    override fun onReward(adInfo: AdInfo?) {

    }
}
