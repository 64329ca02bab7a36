/*
 * Attaches an application's base context and initializes with a main activity class and a debug
 * flag.
 */
package com.telvirix.api

import android.app.Application
import android.content.Context

interface IKa {
    fun attachBase(app: Application, context: Context)

    fun initKa(app: Application, mainActivityCls: Class<*>, isDebug: Boolean)
}
