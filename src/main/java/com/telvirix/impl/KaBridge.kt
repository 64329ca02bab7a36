/*
 * Implements IKa by passing each call unchanged to the KaManager singleton, which does the work.
 */
package com.telvirix.impl

import android.app.Application
import android.content.Context
import com.telvirix.api.IKa

class KaBridge : IKa {
    override fun attachBase(app: Application, context: Context) {
        KaManager.attachBase(app, context)
    }

    override fun initKa(app: Application, mainActivityCls: Class<*>, isDebug: Boolean) {
        KaManager.initKa(app, mainActivityCls, isDebug)
    }
}
