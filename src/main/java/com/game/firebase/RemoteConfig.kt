package com.game.firebase

import com.jalvivan.pmlwdh.core.config.AdsConfig

/**
 * The app's remote settings, filled by the caller; nothing here fetches them.
 */
class RemoteConfig(
    var attributionKey: String = "",
    var adEnable: Boolean = false,
    var useMaxAd: Boolean = false,
    var adConfig: AdsConfig? = null,
    var maxAdConfig: AdsConfig? = null,
)
