/*
 * Stores the key given to init(), whose app argument goes unread, and hands out the one shared
 * attribution reference itself for callers to read and write.
 */
package com.abc.wytool.attribute

import android.app.Application
import java.util.concurrent.atomic.AtomicReference

object AttributionManager {

    private val attribution = AtomicReference("")

    var attributionKey: String? = null
        private set

    fun init(app: Application, attributionKey: String) {
        this.attributionKey = attributionKey
    }

    /** The install's channel, empty until known. */
    fun getAttribution(): AtomicReference<String> = attribution
}
