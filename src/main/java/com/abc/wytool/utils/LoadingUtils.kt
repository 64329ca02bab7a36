/*
 * Shows a bare ProgressBar in a Dialog on the given activity and keeps it in one static slot until
 * hidden.
 */
package com.abc.wytool.utils

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * One plain loading dialog at a time.
 */
object LoadingUtils {

    private var dialog: Dialog? = null

    fun showLoading(activity: Activity, cancelable: Boolean) {
        // Closes any earlier dialog so that none is left showing untracked.
        hideLoading()
        dialog = Dialog(activity).apply {
            setContentView(ProgressBar(activity))
            setCancelable(cancelable)
            show()
        }
    }

    fun hideLoading() {
        dialog?.dismiss()
        dialog = null
    }
}
