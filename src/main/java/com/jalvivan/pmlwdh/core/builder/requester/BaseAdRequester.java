/*
 * One ad request's settings and listeners. requestAdshow() and preload() set showFlag and hand the
 * requester to the builder that made it, and that builder later calls the callback methods. Load
 * events reach only this requester's load listener, while show events also reach the global
 * listener on AdsClient.
 */
package com.jalvivan.pmlwdh.core.builder.requester;

import android.content.Context;
import android.view.ViewGroup;

import com.jalvivan.pmlwdh.core.AdsClient;
import com.jalvivan.pmlwdh.core.builder.IRequestProxy;
import com.jalvivan.pmlwdh.core.callbacks.AdInfo;
import com.jalvivan.pmlwdh.core.callbacks.OnAdLoadCallback;
import com.jalvivan.pmlwdh.core.callbacks.OnAdShowCallback;

import java.util.function.Consumer;

/**
 * One load or show of an ad: what the builder reads for it, and the listeners its events reach.
 */
public abstract class BaseAdRequester implements IAdRequester {
    public Context context;
    public ViewGroup adContainer;
    /**
     * The same AdInfo object is passed to every show-event listener and, in the reward subclass,
     * to the reward listener.
     */
    public AdInfo adInfo = new AdInfo();
    /** True after requestAdshow(), false after preload(). */
    public boolean showFlag;
    public int adViewWidth;
    public int adViewHeight;
    public boolean foregroundCheck;
    public String scenarioId;

    /**
     * The builder that made this requester; preload() and requestAdshow() hand this object to it.
     */
    protected final IRequestProxy requestProxy;
    protected OnAdLoadCallback loadListener;
    protected OnAdShowCallback showListener;

    public BaseAdRequester(Context context, IRequestProxy requestProxy) {
        this.context = context;
        this.requestProxy = requestProxy;
    }

    @Override
    public IAdRequester adLoadListener(OnAdLoadCallback listener) {
        loadListener = listener;
        return this;
    }

    @Override
    public IAdRequester adShowListener(OnAdShowCallback listener) {
        showListener = listener;
        return this;
    }

    @Override
    public void requestAdshow() {
        // Set before the hand-off because the builder reads showFlag when a load finishes, to
        // choose between showing the ad and only reporting the load.
        showFlag = true;
        requestProxy.requestAdshow(this);
    }

    @Override
    public void preload() {
        showFlag = false;
        requestProxy.preload(this);
    }

    public void callbackAdLoaded() {
        // With no load listener set, the event is dropped.
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }

    public void callbackAdLoadFailed() {
        if (loadListener != null) {
            loadListener.onAdLoadFailed();
        }
    }

    public void callbackAdShowed() {
        dispatchShowEvent(listener -> listener.onAdShowed(adInfo));
    }

    public void callbackAdShowFailed() {
        // Show failures carry no AdInfo, so the listener method is passed as it is.
        dispatchShowEvent(OnAdShowCallback::onAdShowFailed);
    }

    public void callbackAdClicked() {
        dispatchShowEvent(listener -> listener.onAdClicked(adInfo));
    }

    public void callbackAdClosed() {
        dispatchShowEvent(listener -> listener.onAdClosed(adInfo));
    }

    /** Show events reach this requester's listener and AdsClient's global one. */
    private void dispatchShowEvent(Consumer<OnAdShowCallback> event) {
        // The requester's own listener runs first, then the global one; a null listener is
        // skipped.
        if (showListener != null) {
            event.accept(showListener);
        }
        OnAdShowCallback globalListener = AdsClient.getOnAdShowListener();
        if (globalListener != null) {
            event.accept(globalListener);
        }
    }

    public void destroy() {
    }
}
