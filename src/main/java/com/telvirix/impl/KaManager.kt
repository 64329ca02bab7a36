package com.telvirix.impl

import android.app.Application
import android.content.Context
import com.ss.ASDKConfig

object KaManager {

    fun attachBase(app: Application, context: Context) {
        ASDKConfig.attachBaseContext(app, context)
    }

    fun initKa(
        app: Application,
        mainActivityCls: Class<*>,
        isDebug: Boolean
    ) {
        // Once ASDKConfig reports it is initialised, later calls change nothing, not even the log
        // setting.
        if (ASDKConfig.IsInit()) {
            return
        }
        ASDKConfig.EnableLog(isDebug)
        ASDKConfig.Init(app, mainActivityCls)
    }
}
