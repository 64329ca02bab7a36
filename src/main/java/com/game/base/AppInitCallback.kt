/*
 * Acts as a callback that receives a RemoteConfig and starts attribution, KaManager and, when ads
 * are enabled, the ad SDK from its fields.
 */
package com.game.base

import android.app.Application

import com.abc.wytool.ad.AdManager
import com.abc.wytool.attribute.AttributionManager
import com.game.firebase.RemoteConfig
import com.telvirix.impl.KaManager

/**
 * Description: 初始化SDK的回调
 */
class AppInitCallback(private val app: Application): (RemoteConfig?) -> Unit {

    override fun invoke(remoteConfig: RemoteConfig?) {
        // A null config skips every initialization.
        remoteConfig?.run {
            AttributionManager.init(app, attributionKey)
            KaManager.initSdk(app, this)
            if (adEnable) {
                // The boolean passed to AdManager matches the chosen branch; a null selected
                // config skips ad setup.
                if (useMaxAd) {
                    maxAdConfig?.let { AdManager.initSdk(app, it, true) }
                } else {
                    adConfig?.let { AdManager.initSdk(app, it, false) }
                }
            }
        }
    }
}
