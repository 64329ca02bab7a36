/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.core.api;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/** Keeps what the app gives it in plain fields. */
public class ATSDK {
    public static Context context;
    public static String appId;
    public static String appKey;
    public static String channel;
    public static String subChannel;
    public static Map<String, Object> customMap;
    public static final Map<String, Map<String, Object>> placementCustomMaps = new HashMap<>();
    public static boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        ATSDK.context = context;
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }

    public static void setChannel(String channel) {
        ATSDK.channel = channel;
    }

    public static void setSubChannel(String subChannel) {
        ATSDK.subChannel = subChannel;
    }

    public static void initCustomMap(Map<String, Object> customMap) {
        ATSDK.customMap = customMap;
    }

    public static void initPlacementCustomMap(String placementId, Map<String, Object> customMap) {
        placementCustomMaps.put(placementId, customMap);
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static boolean isCnSDK() {
        return false;
    }

    /** Answers with this device's model and Android version. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        ATAdLoader.post(() -> callback.deviceInfo(Build.MODEL + ", Android " + Build.VERSION.RELEASE));
    }
}
