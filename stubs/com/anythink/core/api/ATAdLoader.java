/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * The stand-in's loads: the loaded ads of each placement are shared by every ad object of that
 * placement. A non-empty placement id always fills; answers are posted to the main Looper.
 */
public class ATAdLoader {
    private static final Map<String, LinkedList<ATAdInfo>> LOADED_ADS = new HashMap<>();
    private static final Set<String> LOADING = new HashSet<>();
    /** The scenario last entered, by placement id. */
    public static final Map<String, String> scenarios = new HashMap<>();

    public String placementId;
    /** What the app last gave as local extra. */
    public Map<String, Object> localExtra = new HashMap<>();
    public ATAdSourceStatusListener adSourceStatusListener;

    public ATAdLoader(String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenario) {
        scenarios.put(placementId, scenario);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void load(Runnable onLoaded, Consumer<AdError> onFailed) {
        String id = placementId;
        LOADING.add(id);
        post(() -> {
            LOADING.remove(id);
            if (TextUtils.isEmpty(id)) {
                onFailed.accept(new AdError("placement id is empty"));
            } else {
                loadedAds().add(new ATAdInfo(id, 1.0));
                onLoaded.run();
            }
        });
    }

    private LinkedList<ATAdInfo> loadedAds() {
        return LOADED_ADS.computeIfAbsent(String.valueOf(placementId), id -> new LinkedList<>());
    }

    /** The next loaded ad, taken out of the cache; null when there is none. */
    public ATAdInfo takeAd() {
        return loadedAds().poll();
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        adSourceStatusListener = listener;
    }

    public boolean isAdReady() {
        return !loadedAds().isEmpty();
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(LOADING.contains(placementId), isAdReady());
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return new ArrayList<>(loadedAds());
    }
}
