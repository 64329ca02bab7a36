package com.jalvivan.pmlwdh.core.builder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.jalvivan.pmlwdh.core.builder.requester.BaseAdRequester;
import com.jalvivan.pmlwdh.core.utils.Logger;

import java.util.LinkedList;

/**
 * Base of every format's builder. A requester that asks for an ad while none is ready waits in a
 * queue; one load runs at a time, and each finished load goes to the requester at the head.
 */
public abstract class BaseAdBuilder<K extends BaseAdRequester> implements IAdBuilder<K>, IRequestProxy<K> {
    protected Context mContext;
    protected String mPlacementId;
    protected String adType;
    protected boolean isAutoPreloadNext;
    /** How many ads the builder keeps preloaded. */
    protected int maxAdsNum = 1;

    private final LinkedList<K> waitingRequesters = new LinkedList<>();

    public BaseAdBuilder(Context context, String placementId, String adType) {
        mContext = context;
        mPlacementId = placementId;
        this.adType = adType;
        Context appContext = context.getApplicationContext();
        if (appContext instanceof Application) {
            ((Application) appContext).registerActivityLifecycleCallbacks(new ActivityLifecycle());
        }
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    /** Shows a loaded ad; false when it cannot be shown now, which is reported to no one. */
    public abstract boolean showAd(K requester);

    public abstract void loadAd(K requester);

    @Override
    public void requestAdshow(K requester) {
        if (isReady()) {
            showAd(requester);
        } else {
            enqueue(requester);
        }
    }

    @Override
    public void preload(K requester) {
        enqueue(requester);
    }

    private void enqueue(K requester) {
        waitingRequesters.add(requester);
        if (!isLoading()) {
            loadAd(requester);
        }
    }

    /** The head of the queue is shown when an ad is ready, else it gets the next load. */
    private void serveNext() {
        K next = waitingRequesters.peek();
        if (next == null) {
            return;
        }
        if (next.showFlag && isReady()) {
            waitingRequesters.poll();
            showAd(next);
        } else if (!isLoading()) {
            loadAd(next);
        }
    }

    @Override
    public IAdBuilder setAutoPreloadNext(boolean auto) {
        return setAutoPreloadNext(auto, 1);
    }

    @Override
    public IAdBuilder setAutoPreloadNext(boolean auto, int waterLevel) {
        isAutoPreloadNext = auto;
        maxAdsNum = waterLevel;
        return this;
    }

    public String formatLogMsg(String msg) {
        return "[" + adType + "][" + mPlacementId + "] " + msg;
    }

    public void callbackAdLoaded(K requester, String... msgs) {
        Logger.i(formatLogMsg("onAdLoaded " + String.join(" ", msgs)));
        requester.callbackAdLoaded();
    }

    public void callbackAdLoadFailed(K requester) {
        requester.callbackAdLoadFailed();
    }

    /** A load finished: its requester hears of it and, if it asked to show, is shown. */
    public void callbackAdLoadedAndShow(String... msgs) {
        Logger.i(formatLogMsg("onAdLoaded " + String.join(" ", msgs)));
        K requester = waitingRequesters.poll();
        if (requester == null) {
            return;
        }
        requester.callbackAdLoaded();
        if (requester.showFlag) {
            showAd(requester);
        } else {
            serveNext();
        }
    }

    /** A load failed: its requester hears of it and the next one gets its load. */
    public void callbackAdLoadedFailedAndLoadNext() {
        K requester = waitingRequesters.poll();
        if (requester != null) {
            requester.callbackAdLoadFailed();
        }
        serveNext();
    }

    public void callbackAdShowed(K requester) {
        requester.callbackAdShowed();
    }

    public void callbackAdShowFailed(K requester) {
        requester.callbackAdShowFailed();
    }

    public void callbackAdClicked(K requester) {
        requester.callbackAdClicked();
    }

    public void callbackAdClosed(K requester) {
        requester.callbackAdClosed();
    }

    /** Closed; then the next waiting requester is served. */
    public void callbackAdClosedAndShowNext(K requester) {
        callbackAdClosed(requester);
        serveNext();
    }

    public void onPause(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    private class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            onResume(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            onPause(activity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
