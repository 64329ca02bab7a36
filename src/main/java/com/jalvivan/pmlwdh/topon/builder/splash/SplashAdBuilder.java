/*
 * Wraps the ATSplashAd SDK behind the builder interface. with() builds a requester and a new
 * ATSplashAd bound to a SplashListener for it, loadAd() sets size extras and starts loading, and
 * showAd() renders into the requester's container. onPause/onResume drive the resumed and
 * pendingClose flags, so a show asked for while paused and a close reported while paused are
 * replayed on the next resume. On dismiss the SDK may hand over an eye-style ad, kept in the
 * shared SplashEyeHolder field, which callbackAdClosed shows as an animated window before the base
 * close callback runs.
 */
package com.jalvivan.pmlwdh.topon.builder.splash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.anythink.splashad.api.ATSplashEyeAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.jalvivan.pmlwdh.core.builder.IAdBuilder;
import com.jalvivan.pmlwdh.core.utils.Logger;
import com.jalvivan.pmlwdh.core.utils.SystemUtil;
import com.jalvivan.pmlwdh.topon.builder.ToponAdBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.jalvivan.pmlwdh.topon.builder.splash.SplashEyeHolder.splashEyeAd;

/**
 * 开屏广告接入
 */
public class SplashAdBuilder extends ToponAdBuilder<SplashRequester> {

    /** The native-sdk's splash-ad instance. */
    public ATSplashAd splashAd;

    /** The temp requester for pending display-show action on Activity on-resume. */
    public SplashRequester pendingRequester;
    /**
     * Requester whose close callback arrived while the Activity was paused; onResume delivers it
     * and then clears it.
     */
    public SplashRequester pendingCloseRequester;

    /** Whether the Activity is currently resumed. */
    public boolean resumed = true;

    /**
     * Ad-close-callback will be delayed until Activity on-resume, to ensure {@link #showSplashEye}
     * must be called after Activity on-resume.
     * 为确保 {@link #showSplashEye} 必须在 Activity 可见状态后调用
     */
    public boolean pendingClose = true;

    public SplashAdBuilder(Context appContext, String placementId) {
        super(appContext, placementId, "Topon-Splash");
    }

    @Override
    public IAdBuilder entryAdScenario(String scenario) {
        Logger.i(formatLogMsg("Entry ad scenario = " + scenario));
        // Static SDK call keyed only by placement id; returns this so calls can be chained.
        ATSplashAd.entryAdScenario(mPlacementId, scenario);
        return this;
    }

    @Override
    public SplashRequester with(Context context) {
        if (context == null) {
            context = mContext;
        }
        // Each new request resets both flags as if the Activity were visible, discarding any pause
        // state left by an earlier request.
        resumed = true;
        pendingClose = true;
        SplashRequester requester = new SplashRequester(context, this);
        // Picks the SDK constructor: a positive timeout uses timeout plus default config,
        // otherwise a non-empty default config alone, otherwise neither; e.g. timeout 0 and empty
        // config reach the three-argument form. The builder-wide splashAd is replaced, so later
        // getSplashAd calls use this latest instance.
        if (requester.fetchAdTimeout > 0) {
            splashAd = new ATSplashAd(context, mPlacementId, new SplashListener(requester), requester.fetchAdTimeout, requester.defaultAdSourceConfig);
        } else {
            if (!TextUtils.isEmpty(requester.defaultAdSourceConfig)) {
                splashAd = new ATSplashAd(context, mPlacementId, new SplashListener(requester), requester.defaultAdSourceConfig);
            } else {
                splashAd = new ATSplashAd(context, mPlacementId, new SplashListener(requester));
            }
        }
        // The requester keeps the same instance so size() can set extras on it.
        requester.splashAd = splashAd;
        return requester;
    }

    @Override
    public boolean isLoading() {
        // Goes through getSplashAd, so if with() was never called this lazily creates an instance
        // without a listener.
        return getSplashAd(mContext).checkAdStatus().isLoading();
    }

    @Override
    public boolean isReady() {
        boolean isReady = getSplashAd(mContext).isAdReady();
        Logger.i(formatLogMsg("Ad isReady=" + isReady));
        return isReady;
    }

    @Override
    public void onPause(Activity act) {
        resumed = false;
        // Clearing pendingClose makes callbackAdClosed defer any close that arrives until the next
        // onResume.
        pendingClose = false;
    }

    @Override
    public void onResume(Activity act) {
        resumed = true;
        // Here pendingClose is true only after a deferred close or when no pause came before; in
        // the latter case pendingCloseRequester is null and callbackAdClosed returns at once.
        if (pendingClose) {
            callbackAdClosed(pendingCloseRequester);
            pendingCloseRequester = null;
        }
        // From now on closes are delivered immediately until the next pause.
        pendingClose = true;

        // Replays a show that was deferred while paused; resumed is already true, so showAd takes
        // the display branch.
        SplashRequester requester = pendingRequester;
        if (requester != null) {
            showAd(requester);
            pendingRequester = null;
        }
    }

    @Override
    public boolean showAd(SplashRequester requester) {
        // Showing needs an Activity that is neither finishing nor destroyed; the application
        // context that with() falls back to fails here.
        if (requester.context instanceof Activity) {
            if (((Activity) requester.context).isDestroyed()
                    || ((Activity) requester.context).isFinishing()) {
                Logger.e(formatLogMsg("The Activity for Splash-Ad show is destroyed"));
                return false;
            }
        } else {
            Logger.e(formatLogMsg("The context for Splash-Ad show must be an 'Activity'"));
            return false;
        }

        // Only show while the app process is on the foreground, if required
        if (requester.foregroundCheck
                && (!SystemUtil.isAppForeground(requester.context, requester.context.getPackageName()))) {
            Logger.e(formatLogMsg("The App process for Splash-Ad show is not on the foreground"));
            return false;
        }

        // While paused, only the most recent requester is kept for onResume to retry.
        if (resumed) {
            Logger.i(formatLogMsg("Request ad to show：" + describeAdCache(requester.context)));

            // Old views are removed so the container holds only the new splash view, which
            // callbackAdClosed later reads as child 0.
            requester.adContainer.removeAllViews();
            requester.adContainer.setVisibility(View.VISIBLE);

            // Use the custom skip view, if one was set
            if (requester.skipInfo != null) {
                getSplashAd(requester.context).show((Activity) requester.context,
                        requester.adContainer, requester.skipInfo);
            } else {
                getSplashAd(requester.context).show((Activity) requester.context, requester.adContainer);
            }
            return true;

        } else {
            // Save temp requester to show ad when Activity-on-resume
            pendingRequester = requester;

            // Returns false even though the show is deferred, not dropped.
            Logger.e(formatLogMsg("The Activity for Splash-Ad show is not on the foreground"));
            return false;
        }
    }

    @Override
    public void loadAd(SplashRequester requester) {
        Context context = requester.context;
        if (context == null) {
            context = mContext;
        }

        // Width and height go to the SDK as local extras right before loading, overriding whatever
        // size() set earlier.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", requester.adViewWidth);
        localMap.put("key_height", requester.adViewHeight);
        getSplashAd(context).setLocalExtra(localMap);

        // Start
        getSplashAd(context).loadAd();
    }

    /**
     * Called from SplashListener.onAdLoadTimeout; a null requester is ignored.
     */
    public void handleLoadTimeout(SplashRequester requester) {
        Logger.i(formatLogMsg("onAdLoadTimeout"));
        if (requester != null) {
            requester.callbackAdLoadTimeout();
        }
    }

    @Override
    public List<ATAdInfo> getAdCaches(Context context) {
        return getSplashAd(context).checkValidAdCaches();
    }

    @Override
    public Object getOriginAd() {
        return getSplashAd(mContext);
    }

    /**
     * Lazily creates an instance without a listener when with() has not run; with() later replaces
     * it. Final, so subclasses cannot change this caching.
     */
    public final ATSplashAd getSplashAd(Context context) {
        // Lazy initiate
        if (splashAd == null) {
            splashAd = new ATSplashAd(context, mPlacementId, null);
        }
        return splashAd;
    }

    @Override
    public void setUserLocalInfo(String userId, String customData) {
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("user_id", userId);
        localMap.put("user_custom_data", customData);
        getSplashAd(mContext).setLocalExtra(localMap);
        Logger.i(formatLogMsg("setUserLocalInfo：userid=" + userId));
    }

    @Override
    public void callbackAdClosed(SplashRequester requester) {
        if (requester == null) {
            return;
        }

        // pendingClose is false only between onPause and the next onResume; setting it true after
        // saving keeps later closes from overwriting the saved requester.
        if (!pendingClose) {
            // 'Activity' is not visible, save temp 'requester' for closed callback
            pendingCloseRequester = requester;
            pendingClose = true;
            return;
        }

        // Show the eye-style ad, when close
        if (splashEyeAd != null) {
            // Hands the helper the first child of the ad container and the window's decor view;
            // any failure, such as a non-Activity context or a missing child, is caught so the
            // close callback below still runs.
            try {
                Activity activity = (Activity) requester.context;
                SplashEyeHelper.getInstance(requester.context).setSplashInfo(requester.adContainer.getChildAt(0), activity.getWindow().getDecorView());
                Logger.i(formatLogMsg("showSplashEyeAd"));
                showSplashEye(activity);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        // Runs after the eye ad is set up, both with and without one.
        super.callbackAdClosed(requester);
    }

    public final void showSplashEye(final Activity activity) {
        // A local copy is taken because onAdDismiss later nulls the shared field.
        IATSplashEyeAd ad = splashEyeAd;
        if (ad == null) {
            return;
        }
        ad.show(activity, null, new ATSplashEyeAdListener() {
            @Override
            public void onAnimationStart(View view) {
                //眼睛广告开屏动画开始事件
                SplashEyeHelper helper = SplashEyeHelper.getInstance(activity);
                // The suggested size is read as [width, height] and applied only when the SDK
                // returns one.
                int[] wh = splashEyeAd.getSuggestedSize(activity);
                if (wh != null) {
                    helper.setSuggestedSize(wh[0], wh[1]);
                }
                helper.startAnimation(((ViewGroup) activity.getWindow().getDecorView()),
                        (ViewGroup) activity.findViewById(android.R.id.content),
                        new SplashEyeHelper.AnimationCallback() {
                            @Override
                            public void onStateChanged(int state) {
                            }

                            @Override
                            public void onAnimationEnd() {
                                Log.i("Topon-Splash", "animationEnd---------: eye");
                                // Tells the SDK the zoom-out animation has ended.
                                splashEyeAd.onFinished();
                            }
                        });
            }

            @Override
            public void onAdDismiss(boolean isSupportZoomOut, String yesExtraMsg) {
                // 眼睛广告被dismiss事件
                Log.i("Topon-Splash", "onAdDismiss---------: close eye ad");
                // Clears the helper, destroys the eye ad and nulls the shared holder so the next
                // close does not show it again.
                SplashEyeHelper.getInstance(activity).clear();
                splashEyeAd.destroy();
                splashEyeAd = null;
            }
        });
    }

    /** The splash-extended callback listener. */
    public class SplashListener implements ATSplashExListener {

        /**
         * Each SDK callback reports against the requester captured when with() built this
         * listener.
         */
        public SplashRequester requester;

        public SplashListener(SplashRequester requester) {
            this.requester = requester;
        }

        @Override
        public void onAdLoaded(boolean isTimeout) {
            // The isTimeout flag is ignored; the cache description is passed along with the loaded
            // callback.
            callbackAdLoadedAndShow(new String[]{describeAdCache(requester.context)});
        }

        @Override
        public void onNoAdError(AdError adError) {
            Logger.i(formatLogMsg("广告加载失败-onNoAdError：" + adError.getFullErrorInfo()));
            // A load failure is handed to the base class, which moves on to the next load.
            callbackAdLoadedFailedAndLoadNext();
        }

        @Override
        public void onAdLoadTimeout() {
            handleLoadTimeout(requester);
        }

        @Override
        public void onAdShow(ATAdInfo atAdInfo) {
            applyAdInfo(requester, atAdInfo);
            callbackAdShowed(requester);

            // After a show, a fresh requester is preloaded; if the showing Activity is gone or
            // absent, the application context is used instead.
            if (isAutoPreloadNext) {
                Context context = requester.context;
                if (context == null
                        || context instanceof Activity && ((Activity) context).isDestroyed()) {
                    // or get Base-Context for 'Splash-Preload' after the 'Activity' of previous-Ad was destroyed
                    context = mContext;
                }
                Logger.i(formatLogMsg("Auto preload next：maxAdsNum=" + maxAdsNum));
                preload(new SplashRequester(context, SplashAdBuilder.this));
            }
        }

        @Override
        public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
            // The eye ad is stored before callbackAdClosedAndShowNext so that any close handling
            // it triggers sees the current eye ad.
            splashEyeAd = atSplashAdExtraInfo.getAtSplashEyeAd();
            applyAdInfo(requester, atAdInfo);
            callbackAdClosedAndShowNext(requester);
        }

        @Override
        public void onAdClick(ATAdInfo atAdInfo) {
            applyAdInfo(requester, atAdInfo);
            callbackAdClicked(requester);
        }

        @Override
        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
            // Only logged; no further action is taken.
            Logger.i(formatLogMsg("onDeeplinkCallback"));
        }

        @Override
        public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            // Only logged; the download confirmation is not handled here.
            Logger.i(formatLogMsg("onDownloadConfirm"));
        }

    }
}
