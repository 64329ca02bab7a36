/*
 * Stand-in for the KA (keep-alive) SDK, which is not served here: not the real SDK, only what this
 * library calls. It keeps what it is given.
 */
package com.ss;

import android.app.Application;
import android.content.Context;

public class ASDKConfig {
    public static Application app;
    public static Context baseContext;
    public static boolean logEnabled;
    public static Class<?> mainActivityCls;
    private static boolean initialized;

    public static void attachBaseContext(Application application, Context context) {
        app = application;
        baseContext = context;
    }

    public static void EnableLog(boolean enable) {
        logEnabled = enable;
    }

    public static void Init(Application application, Class<?> mainActivity) {
        app = application;
        mainActivityCls = mainActivity;
        initialized = true;
    }

    public static boolean IsInit() {
        return initialized;
    }
}
