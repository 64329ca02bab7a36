/*
 * Wraps a TopOn (AnyThink) rewarded video ad for one placement behind the shared builder
 * interface. with() creates the SDK ad object, attaches the source-status listener and a
 * RewardVideoListener bound to a new requester, and returns that requester. loadAd and showAd then
 * drive the SDK object, which every other method reaches through getOrCreateRewardAd. SDK
 * callbacks come back through the inner listener, which copies ad info onto the requester and
 * forwards to the inherited callback methods. The rewardVideoAd field is the single ad instance
 * they all share.
 */
package com.jalvivan.pmlwdh.topon.builder.reward;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.jalvivan.pmlwdh.core.builder.IAdBuilder;
import com.jalvivan.pmlwdh.core.builder.requester.BaseRewardRequester;
import com.jalvivan.pmlwdh.core.utils.Logger;
import com.jalvivan.pmlwdh.core.utils.SystemUtil;
import com.jalvivan.pmlwdh.topon.builder.ToponAdBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardVideoBuilder extends ToponAdBuilder<BaseRewardRequester> {

    /**
     * Shared SDK ad object. Each with() call replaces it, and getOrCreateRewardAd otherwise
     * creates it lazily.
     */
    public ATRewardVideoAd rewardVideoAd;

    public RewardVideoBuilder(Context context, String adPlacementId) {
        super(context, adPlacementId, "Topon-Reward");
    }

    @Override
    public BaseRewardRequester with(Context context) {
        // Builds a fresh ad on each call, so the listeners on the current instance always belong
        // to the most recently created requester.
        rewardVideoAd = new ATRewardVideoAd(context, mPlacementId);
        rewardVideoAd.setAdSourceStatusListener(sourceStatusListener);
        BaseRewardRequester requester = new BaseRewardRequester(context, this);
        rewardVideoAd.setAdListener(new RewardVideoListener(requester));
        return requester;
    }

    @Override
    public IAdBuilder entryAdScenario(String adPlacementScenario) {
        Logger.i(formatLogMsg("Entry ad scenario = "+adPlacementScenario));
        // This static SDK call is keyed by placement id, so the scenario applies to the placement
        // rather than to this builder's ad instance.
        ATRewardVideoAd.entryAdScenario(mPlacementId, adPlacementScenario);
        return this;
    }

    @Override
    public Object getOriginAd() {
        return getOrCreateRewardAd(mContext);
    }

    @Override
    public boolean isLoading(){
        return getOrCreateRewardAd(mContext).checkAdStatus().isLoading();
    }

    @Override
    public boolean isReady() {
        boolean isReady = getOrCreateRewardAd(mContext).isAdReady();
        Logger.i(formatLogMsg("Ad isReady="+isReady));
        return isReady;
    }

    @Override
    public void setUserLocalInfo(String userId, String customData) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("user_id", userId);
        map.put("user_custom_data", customData);
        // Stored on the current shared ad instance, so a later with() replaces that instance and
        // these extras are not carried over.
        getOrCreateRewardAd(mContext).setLocalExtra(map);//Set userid start
        Logger.i(formatLogMsg("setUserLocalInfo："+"userid="+userId));
    }

    @Override
    public void loadAd(BaseRewardRequester requester) {
        // Prefers the requester's context and passes it to load. Without one, it falls back to the
        // builder's context and the no-argument load.
        if (requester.context != null) {
            getOrCreateRewardAd(requester.context).load(requester.context);
        } else {
            getOrCreateRewardAd(mContext).load();
        }
    }

    /**
     * Returns the existing ad whatever context is passed. It creates one only when none exists
     * yet, and that instance has no ad or source-status listener attached, unlike one built by
     * with().
     */
    public final ATRewardVideoAd getOrCreateRewardAd(Context context) {
        if (rewardVideoAd == null)  rewardVideoAd = new ATRewardVideoAd(context, mPlacementId);
        return rewardVideoAd;
    }

    @Override
    public List<ATAdInfo> getAdCaches(Context context) {
        return getOrCreateRewardAd(context).checkValidAdCaches();
    }

    @Override
    public boolean showAd(BaseRewardRequester requester) {
        // Showing needs an Activity; any other context logs an error and returns false.
        if (requester.context instanceof Activity) {
            Activity activity = (Activity) requester.context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger.e(formatLogMsg("The Activity for Reward-Ad show is destroyed"));
                return false;
            } else if (requester.foregroundCheck && !SystemUtil.isAppForeground(requester.context, requester.context.getPackageName())) {
                Logger.e(formatLogMsg("The Activity for Reward-Ad show is not on the foreground"));
                return false;
            } else {
                // true means show was issued to the SDK, not that playback started; playback is
                // reported later through onRewardedVideoAdPlayStart.
                Logger.i(formatLogMsg("Request ad to show："+describeAdCache(requester.context)));
                // A non-null scenario id selects the scenario-aware show overload.
                if (requester.scenarioId != null) {
                    getOrCreateRewardAd(requester.context).show(activity, requester.scenarioId);
                } else {
                    getOrCreateRewardAd(requester.context).show(activity);
                }
                return true;
            }
        } else {
            Logger.e(formatLogMsg("The context for Reward-Ad show must be an 'Activity'"));
        }
        return false;
    }

    public void onRewardGranted(BaseRewardRequester requester) {
        Logger.i(formatLogMsg("onReward"));
        // A null requester skips the callback, so only the log is written.
        if (requester!=null) requester.callbackAdReward();
    }

    /**
     * Binds SDK callbacks to the requester captured at construction. Callbacks that only log leave
     * the requester untouched.
     */
    public class RewardVideoListener implements ATRewardVideoExListener {

        public BaseRewardRequester requester;

        public RewardVideoListener(BaseRewardRequester requester) {
            this.requester = requester;
        }

        @Override
        public void onAgainReward(ATAdInfo atAdinfo) {
            Logger.i(formatLogMsg("onAgainReward"));
            applyAdInfo(requester,atAdinfo);
            onRewardGranted(requester);
        }

        @Override
        public void onDeeplinkCallback(ATAdInfo atAdinfo, boolean isSuccess) {
            Logger.i(formatLogMsg("onDeeplinkCallback"));
        }

        @Override
        public void onDownloadConfirm(Context context, ATAdInfo atAdinfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            Logger.i(formatLogMsg("onDownloadConfirm"));
        }

        @Override
        public void onReward(ATAdInfo atAdinfo) {
            applyAdInfo(requester,atAdinfo);
            onRewardGranted(requester);
        }

        @Override
        public void onRewardedVideoAdAgainPlayClicked(ATAdInfo atAdinfo) {
            Logger.i(formatLogMsg("onRewardedVideoAdAgainPlayClicked"));
        }

        @Override
        public void onRewardedVideoAdAgainPlayEnd(ATAdInfo atAdinfo) {
            Logger.i(formatLogMsg("onRewardedVideoAdAgainPlayEnd"));
        }

        @Override
        public void onRewardedVideoAdAgainPlayFailed(AdError adError, ATAdInfo atAdinfo) {
            Logger.i(formatLogMsg("onRewardedVideoAdAgainPlayFailed"));
            Logger.e(formatLogMsg("再看一个广告播放失败-onRewardedVideoAdAgainPlayFailed: "+adError.getFullErrorInfo()));
        }

        @Override
        public void onRewardedVideoAdAgainPlayStart(ATAdInfo atAdinfo) {
            Logger.i(formatLogMsg("onRewardedVideoAdAgainPlayStart"));
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo atAdinfo) {
            applyAdInfo(requester,atAdinfo);
            // Closing is the only callback that forwards the end of a show; the play-failure
            // callbacks only log.
            callbackAdClosedAndShowNext(requester);
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            Logger.e(formatLogMsg("广告加载失败-onRewardedVideoAdFailed: "+adError.getFullErrorInfo()));
            // Load failure is forwarded without a requester, unlike the other forwarded callbacks.
            callbackAdLoadedFailedAndLoadNext();
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            // Passes a one-element array holding the cache description for the requester's
            // context.
            callbackAdLoadedAndShow(new String[]{describeAdCache(requester.context)});
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo atAdinfo) {
            applyAdInfo(requester,atAdinfo);
            callbackAdClicked(requester);
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo atAdinfo) {
            Logger.i(formatLogMsg("onRewardedVideoAdPlayEnd"));
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdinfo) {
            Logger.e(formatLogMsg("广告播放失败-onRewardedVideoAdPlayFailed: "+adError.getFullErrorInfo()));
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo atAdinfo) {
            applyAdInfo(requester,atAdinfo);
            callbackAdShowed(requester);
            // The next ad is preloaded at playback start rather than at close, using a new
            // requester separate from the one being shown.
            if (isAutoPreloadNext) {
                Context ctx = requester.context;
                // Fall back to the builder's context when the requester's one is gone
                if (ctx == null || (ctx instanceof Activity && ((Activity) ctx).isDestroyed())) ctx = mContext;
                Logger.i(formatLogMsg("Auto preload next："+"maxAdsNum="+maxAdsNum));
                preload(new BaseRewardRequester(ctx, RewardVideoBuilder.this));
            }
        }
    }
}
