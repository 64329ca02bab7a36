/*
 * Runs the ASDKConfig startup. attachBase passes the base context on, and initKa sets logging from
 * the debug flag and initializes with the launcher Activity class. initSdk works out both of those
 * values from the app's own package and then calls initKa.
 */
package com.telvirix.impl

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.game.firebase.RemoteConfig
import com.ss.ASDKConfig

object KaManager {

    /**
     * Starts the KA SDK with the app's launcher Activity; an app without one starts nothing.
     */
    fun initSdk(app: Application, remoteConfig: RemoteConfig) {
        val mainActivity = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component
        if (mainActivity == null) {
            Log.w("KaManager", "No launcher Activity, KA SDK not started")
            return
        }
        // The debug value comes from the manifest's debuggable flag on the installed app, not from
        // a build constant.
        val isDebug = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        initKa(app, Class.forName(mainActivity.className), isDebug)
    }

    fun attachBase(app: Application, context: Context) {
        ASDKConfig.attachBaseContext(app, context)
    }

    fun initKa(
        app: Application,
        mainActivityCls: Class<*>,
        isDebug: Boolean
    ) {
        // This guard turns repeat calls into no-ops, so the logging setting from the first
        // successful call stays in effect.
        if (ASDKConfig.IsInit()) {
            return
        }
        ASDKConfig.EnableLog(isDebug)
        ASDKConfig.Init(app, mainActivityCls)
    }
}
