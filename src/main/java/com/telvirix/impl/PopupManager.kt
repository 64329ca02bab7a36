/*
 * Holds the popup module's settings in one process-wide object. attachBase stores only the
 * application, initPop overwrites every field at once, and setEnablePopup changes only the enable
 * flag. The setters are private, so these three functions are the only writers.
 */
package com.telvirix.impl

import android.app.Application
import com.telvirix.api.BridgeAdsExtProxy
import com.telvirix.api.BridgePopupListener

/**
 * Keeps the popup module's state. popCfgCipher is kept as given, not decoded.
 */
object PopupManager {

    /**
     * Stays null until attachBase or initPop runs.
     */
    var app: Application? = null
        private set
    var enable = false
        private set
    var isDebug = false
        private set
    var popCfgCipher: String? = null
        private set
    var adsExtProxy: BridgeAdsExtProxy? = null
        private set
    var popupListener: BridgePopupListener? = null
        private set

    fun attachBase(app: Application) {
        this.app = app
    }

    fun initPop(
        app: Application,
        enable: Boolean,
        isDebug: Boolean,
        popCfgCipher: String,
        bridgeAdsExtProxy: BridgeAdsExtProxy?,
        bridgePopupListener: BridgePopupListener?
    ) {
        this.app = app
        this.enable = enable
        this.isDebug = isDebug
        this.popCfgCipher = popCfgCipher
        adsExtProxy = bridgeAdsExtProxy
        popupListener = bridgePopupListener
    }

    fun setEnablePopup(enable: Boolean) {
        this.enable = enable
    }
}
