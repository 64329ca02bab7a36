/*
 * Holds per-request splash settings on top of BaseSplashRequester: the SDK instance that
 * SplashAdBuilder.with() assigns after construction, and an optional custom skip view that showAd
 * passes to the SDK.
 */
package com.jalvivan.pmlwdh.topon.builder.splash;

import android.content.Context;
import android.view.View;

import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashSkipAdListener;
import com.anythink.splashad.api.ATSplashSkipInfo;
import com.jalvivan.pmlwdh.core.builder.IRequestProxy;
import com.jalvivan.pmlwdh.core.builder.requester.BaseSplashRequester;
import com.jalvivan.pmlwdh.core.builder.requester.ISplashRequester;

import java.util.HashMap;
import java.util.Map;

/**
 * 开屏广告请求器
 */
public class SplashRequester extends BaseSplashRequester {

    /**
     * Set by SplashAdBuilder.with() after the constructor returns; size() dereferences it, so
     * size() must be called after with().
     */
    public ATSplashAd splashAd;

    /** Custom skip view info, used when the ad is shown. */
    public ATSplashSkipInfo skipInfo;

    public SplashRequester(Context context, IRequestProxy builder) {
        super(context, builder);
    }

    @Override
    public BaseSplashRequester size(int originAdWidth, int originAdHeight) {
        super.size(originAdWidth, originAdHeight);

        // Only width is checked: size(1080, 0) still sends both keys, while size(0, 1920) sends
        // neither.
        if (originAdWidth > 0) {
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("key_width", originAdWidth);
            localMap.put("key_height", originAdHeight);
            splashAd.setLocalExtra(localMap);
        }

        return this;
    }

    @Override
    public ISplashRequester selfSkipView(View skipView, long delayShowTime, long delayClickTime,
                                         SplashSkipAdListener skipListener) {
        if (skipView != null) {
            // Forwards SDK countdown ticks and skip-view support to the caller's listener, which
            // may be null.
            ATSplashSkipAdListener skipAdListener = new ATSplashSkipAdListener() {
                @Override
                public void onAdTick(long millisUntilFinished, long countdownIntervalMillis) {
                    if (skipListener != null) {
                        skipListener.onAdTick(millisUntilFinished, countdownIntervalMillis);
                    }
                }

                @Override
                public void isSupportCustomSkipView(boolean isSupport) {
                    if (skipListener != null) {
                        skipListener.isSupportCustomSkipView(isSupport);
                    }
                }
            };
            // A positive delayShowTime selects the delayed constructor; otherwise delayClickTime
            // is ignored. A null skipView leaves any earlier skipInfo in place.
            if (delayShowTime > 0) {
                skipInfo = new ATSplashSkipInfo(skipView, delayShowTime, delayClickTime, skipAdListener);
            } else {
                skipInfo = new ATSplashSkipInfo(skipView, skipAdListener);
            }
        }
        return this;
    }

}
