/*
 * The popup module's contract: attach the application, initialize it with a config and optional
 * bridges, and switch popups on or off.
 */
package com.telvirix.api

import android.app.Application

interface IPopup {
    fun attachBase(app: Application)

    fun initPop(
        app: Application,
        enable: Boolean,
        isDebug: Boolean,
        popCfgCipher: String,
        bridgeAdsExtProxy: BridgeAdsExtProxy?,
        bridgePopupListener: BridgePopupListener?
    )

    fun setPopupEnable(enable: Boolean)
}
