/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdLoader;

/**
 * show() puts a plain splash view into the container; the splash is shown, then dismissed at once,
 * handing on a splash-eye ad of that view.
 */
public class ATSplashAd extends ATAdLoader {
    public final ATSplashExListener listener;
    public final int fetchAdTimeout;
    public final String defaultAdSourceConfig;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener) {
        this(context, placementId, listener, 0, null);
    }

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener,
                      String defaultAdSourceConfig) {
        this(context, placementId, listener, 0, defaultAdSourceConfig);
    }

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener,
                      int fetchAdTimeout, String defaultAdSourceConfig) {
        super(placementId);
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
        this.defaultAdSourceConfig = defaultAdSourceConfig;
    }

    /**
     * This stub ignores fetchAdTimeout: it always reports onAdLoaded(false) and never calls
     * onAdLoadTimeout, whereas the TopOn SDK uses that timeout for the load.
     */
    public void loadAd() {
        load(() -> {
            if (listener != null) {
                listener.onAdLoaded(false);
            }
        }, error -> {
            if (listener != null) {
                listener.onNoAdError(error);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        show(activity, container, null);
    }

    public void show(Activity activity, ViewGroup container, ATSplashSkipInfo skipInfo) {
        ATAdInfo ad = takeAd();
        if (ad == null) {
            return;
        }
        FrameLayout splashView = new FrameLayout(activity);
        splashView.setBackgroundColor(Color.rgb(106, 27, 154));
        container.addView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (skipInfo != null) {
            splashView.addView(skipInfo.skipView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        // This stub shows and dismisses the splash in one posted step, with a single tick, whereas
        // the TopOn SDK keeps the splash on screen and counts down over several seconds.
        post(() -> {
            if (skipInfo != null && skipInfo.listener != null) {
                skipInfo.listener.isSupportCustomSkipView(true);
                skipInfo.listener.onAdTick(1000, 1000);
            }
            if (listener != null) {
                listener.onAdShow(ad);
                listener.onAdDismiss(ad, new ATSplashAdExtraInfo(new SplashEyeAd(splashView)));
            }
        });
    }

    private static class SplashEyeAd implements IATSplashEyeAd {
        private final View splashView;
        private ATSplashEyeAdListener listener;

        SplashEyeAd(View splashView) {
            this.splashView = splashView;
        }

        @Override
        public void show(Context context, Rect rect, ATSplashEyeAdListener listener) {
            this.listener = listener;
            post(() -> listener.onAnimationStart(splashView));
        }

        @Override
        public int[] getSuggestedSize(Context context) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            return new int[]{metrics.widthPixels / 3, metrics.heightPixels / 3};
        }

        @Override
        public void onFinished() {
            post(() -> {
                if (listener != null) {
                    listener.onAdDismiss(true, "");
                }
            });
        }

        @Override
        public void destroy() {
            listener = null;
        }
    }
}
