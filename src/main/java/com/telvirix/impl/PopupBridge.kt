/*
 * Implements IPopup by sending each call straight to PopupManager. The cipher config string, the
 * optional ads proxy and the optional listener pass through unchanged. setPopupEnable is mapped
 * onto PopupManager.setEnablePopup.
 */
package com.telvirix.impl

import android.app.Application
import com.telvirix.api.BridgeAdsExtProxy
import com.telvirix.api.BridgePopupListener
import com.telvirix.api.IPopup

class PopupBridge : IPopup {

    override fun attachBase(app: Application) {
        PopupManager.attachBase(app)
    }

    override fun initPop(
        app: Application,
        enable: Boolean,
        isDebug: Boolean,
        popCfgCipher: String,
        bridgeAdsExtProxy: BridgeAdsExtProxy?,
        bridgePopupListener: BridgePopupListener?
    ) {
        PopupManager.initPop(
            app,
            enable,
            isDebug,
            popCfgCipher,
            bridgeAdsExtProxy,
            bridgePopupListener
        )
    }

    override fun setPopupEnable(enable: Boolean) {
        PopupManager.setEnablePopup(enable)
    }
}
