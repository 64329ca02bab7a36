/*
 * Ties one interstitial placement to an ATInterstitial object. with() makes a new ad object and a
 * new requester, and binds a listener to that requester. The base queue then calls loadAd() and
 * showAd(), and asks isLoading() and isReady() of the same object. Network events come back
 * through InterstitialListener: a load resolves the head of the base queue, a failure moves on to
 * the next requester, a show may queue an automatic preload, and a close serves the next waiting
 * requester. Calls that need the ad before any with() create it lazily from the builder's context.
 */
package com.jalvivan.pmlwdh.topon.builder.interstitial;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.jalvivan.pmlwdh.core.builder.IAdBuilder;
import com.jalvivan.pmlwdh.core.builder.requester.BaseInterstitialRequester;
import com.jalvivan.pmlwdh.core.utils.Logger;
import com.jalvivan.pmlwdh.topon.builder.ToponAdBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps one interstitial placement. The ad instance is shared by every request made through this
 * builder.
 */
public class InterstitialAdBuilder extends ToponAdBuilder<BaseInterstitialRequester> {

    /**
     * Null until first needed; each with() replaces it, so calls after that act on the new object.
     */
    public ATInterstitial interstitialAd;

    public InterstitialAdBuilder(Context context, String adPlacementId) {
        super(context, adPlacementId, "Topon-Interstitial");
    }

    @Override
    public BaseInterstitialRequester with(Context context) {
        // Each call replaces the instance, so only the newest requester's listener gets callbacks.
        interstitialAd = new ATInterstitial(context, mPlacementId);
        interstitialAd.setAdSourceStatusListener(sourceStatusListener);
        BaseInterstitialRequester requester = new BaseInterstitialRequester(context, this);
        // Show, click and close events go to this requester; load events go to whichever requester
        // heads the base queue.
        interstitialAd.setAdListener(new InterstitialListener(requester));
        return requester;
    }

    @Override
    public IAdBuilder entryAdScenario(String adPlacementScenario) {
        Logger.i(formatLogMsg("Entry ad scenario = " + adPlacementScenario));
        // Called on the class with the placement id, so no instance is needed.
        ATInterstitial.entryAdScenario(mPlacementId, adPlacementScenario);
        return this;
    }

    @Override
    public Object getOriginAd() {
        return getOrCreateInterstitialAd(mContext);
    }

    @Override
    public boolean isLoading() {
        // The base queue reads this so that it does not start a second load while one is running.
        return getOrCreateInterstitialAd(mContext).checkAdStatus().isLoading();
    }

    @Override
    public boolean isReady() {
        boolean isReady = getOrCreateInterstitialAd(mContext).isAdReady();
        Logger.i(formatLogMsg("Ad isReady=" + isReady));
        return isReady;
    }

    @Override
    public void setUserLocalInfo(String userId, String customData) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("user_custom_data", customData);
        getOrCreateInterstitialAd(mContext).setLocalExtra(map);
        Logger.i(formatLogMsg("setUserLocalInfo：userid=" + userId));
    }

    @Override
    public void loadAd(BaseInterstitialRequester requester) {
        // The requester's context matters only when no ad object exists yet.
        getOrCreateInterstitialAd(requester.context != null ? requester.context : mContext).load();
    }

    /**
     * The context is used only when the instance is first created; later calls ignore it.
     */
    public final ATInterstitial getOrCreateInterstitialAd(Context context) {
        if (interstitialAd == null) interstitialAd = new ATInterstitial(context, mPlacementId);
        return interstitialAd;
    }

    @Override
    public List<ATAdInfo> getAdCaches(Context context) {
        return getOrCreateInterstitialAd(context).checkValidAdCaches();
    }

    @Override
    public boolean showAd(BaseInterstitialRequester requester) {
        // Only a live Activity can show the ad.
        if (!(requester.context instanceof Activity)) {
            Logger.e(formatLogMsg("The context for Interstitial-Ad show must be an 'Activity'"));
            // The caller has either already taken the requester off the queue or never queued it,
            // so nothing retries it.
            return false;
        }
        Activity activity = (Activity) requester.context;
        // A finishing Activity is refused too, not only a destroyed one.
        if (activity.isDestroyed() || activity.isFinishing()) {
            Logger.e(formatLogMsg("The Activity for Interstitial-Ad show is destroyed"));
            return false;
        }
        Logger.i(formatLogMsg("Request ad to show：" + describeAdCache(activity)));
        getOrCreateInterstitialAd(activity).show(activity);
        return true;
    }

    /**
     * Bound to one requester; show, click and close callbacks go to that requester only.
     */
    public class InterstitialListener implements ATInterstitialListener {

        public BaseInterstitialRequester requester;

        public InterstitialListener(BaseInterstitialRequester requester) {
            this.requester = requester;
        }

        @Override
        public void onInterstitialAdLoaded() {
            // The head of the base queue receives this, which is not necessarily this listener's
            // requester; the cache description only goes into the log line.
            callbackAdLoadedAndShow(describeAdCache(requester.context));
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            Logger.e(formatLogMsg("广告加载失败-onInterstitialAdLoadFail: " + adError.getFullErrorInfo()));
            // Fails the queue's head and then serves the next waiting requester.
            callbackAdLoadedFailedAndLoadNext();
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            applyAdInfo(requester, atAdInfo);
            callbackAdShowed(requester);
            // Preloads with a fresh requester so the next ad's callbacks do not reach this one.
            if (isAutoPreloadNext) {
                Context ctx = requester.context;
                // Falls back to the builder's context when the shown requester has no context or
                // its Activity is destroyed.
                if (ctx == null || (ctx instanceof Activity && ((Activity) ctx).isDestroyed())) ctx = mContext;
                Logger.i(formatLogMsg("Auto preload next：" + "maxAdsNum=" + maxAdsNum));
                // preload() queues the new requester and starts a load only if none is already
                // running.
                preload(new BaseInterstitialRequester(ctx, InterstitialAdBuilder.this));
            }
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            applyAdInfo(requester, atAdInfo);
            callbackAdClicked(requester);
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            applyAdInfo(requester, atAdInfo);
            // Serving the next requester after a close lets a show request that queued meanwhile
            // be shown from the cache, or else loaded.
            callbackAdClosedAndShowNext(requester);
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            Logger.e(formatLogMsg("广告播放失败-onInterstitialAdVideoError: " + adError.getFullErrorInfo()));
            // A video error reaches the show listeners only; nothing is dequeued or reloaded.
            callbackAdShowFailed(requester);
        }
    }
}
