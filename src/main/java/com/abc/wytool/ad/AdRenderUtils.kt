/*
 * Supplies the self-rendered native ad layout used by the exit popup, mapping each ad element to a
 * view id in native_self_popup_exit and using the confirm button text as the call-to-action label.
 */
package com.abc.wytool.ad

import android.content.Context
import com.abc.wytool.R
import com.jalvivan.pmlwdh.core.callbacks.OnNativeSelfRender

object AdRenderUtils {

    /**
     * Each call returns a new render object that holds on to the given context, which it uses to
     * resolve strings.
     */
    fun getExitPopRender(context: Context) = object : OnNativeSelfRender {
        override fun getDefCTAStr(): String {
            return context.getString(R.string.btn_confirm_text)
        }

        override fun titleId(): Int = R.id.tv_ad_title

        override fun layoutId(): Int = R.layout.native_self_popup_exit

        override fun decriptionTextId(): Int = R.id.tv_ad_desc

        // Returns the same string as getDefCTAStr, so the label stays the same whichever method is
        // used.
        override fun getCTAStr(): String = context.getString(R.string.btn_confirm_text)

        override fun callToActionId(): Int = R.id.btn_confirm

        // Both image ids are 0, while the media view id and the logo id point to real views.
        override fun iconImageId(): Int = 0

        override fun mainImageId(): Int = 0

        override fun logoImageId(): Int = R.id.native_ad_logo_container

        override fun mediaViewId(): Int = R.id.fl_ad_media_area

        override fun sourceId(): Int = R.id.native_ad_from

        override fun closeId() = R.id.native_ad_close

        override fun getExtClickabelViewIds(): IntArray? = null
    }

}
