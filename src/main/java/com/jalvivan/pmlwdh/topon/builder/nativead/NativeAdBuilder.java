/*
 * Loads and shows one TopOn native placement through a single ATNative instance. with() builds
 * that instance with a load listener for the newest requester, and getOrCreateNative() builds one
 * without a listener when none exists yet. loadAd passes the requester's size as local extras
 * before it asks for an ad, and the load listener reports through the base builder's loaded and
 * failed callbacks. showAd takes the loaded NativeAd, binds a show listener to the requester, and
 * renders the ad into a new ATNativeAdView, either inside an inflated self-render layout or laid
 * out by the SDK. It then makes that view the container's only child. An impression can start a
 * preload of the next ad when auto preload is on.
 */
package com.jalvivan.pmlwdh.topon.builder.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeMaterial;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.jalvivan.pmlwdh.core.builder.IAdBuilder;
import com.jalvivan.pmlwdh.core.builder.requester.BaseNativeAdRequester;
import com.jalvivan.pmlwdh.core.callbacks.OnNativeSelfRender;
import com.jalvivan.pmlwdh.core.utils.Logger;
import com.jalvivan.pmlwdh.topon.builder.ToponAdBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps one native placement. A requester with a self-render layout gets the ad bound into that
 * layout; otherwise the SDK renders it.
 */
public class NativeAdBuilder extends ToponAdBuilder<BaseNativeAdRequester> {

    /**
     * Every method below shares this instance. It stays null until with() or getOrCreateNative()
     * first builds it.
     */
    public ATNative atNative;

    public NativeAdBuilder(Context context, String adPlacementId) {
        super(context, adPlacementId, "Topon-Native");
    }

    @Override
    public BaseNativeAdRequester with(Context context) {
        BaseNativeAdRequester requester = new BaseNativeAdRequester(context, this);
        // Each call replaces the instance, so only the newest requester's listener gets callbacks.
        atNative = new ATNative(context, mPlacementId, new NativeListener(requester));
        // The source-status listener comes from the base builder, and each new instance needs it
        // set again.
        atNative.setAdSourceStatusListener(sourceStatusListener);
        return requester;
    }

    @Override
    public IAdBuilder entryAdScenario(String adPlacementScenario) {
        Logger.i(formatLogMsg("Entry ad scenario = " + adPlacementScenario));
        // This is a static SDK call keyed by placement id, so it does not need an instance. The
        // builder is returned for chaining.
        ATNative.entryAdScenario(mPlacementId, adPlacementScenario);
        return this;
    }

    @Override
    public Object getOriginAd() {
        // Returns the ATNative itself. If with() was never called, it builds one without a load
        // listener.
        return getOrCreateNative(mContext);
    }

    @Override
    public boolean isLoading() {
        // The loading state comes from the SDK's ad status object; the builder keeps no flag of
        // its own.
        return getOrCreateNative(mContext).checkAdStatus().isLoading();
    }

    @Override
    public boolean isReady() {
        boolean isReady = getOrCreateNative(mContext).isAdReady();
        Logger.i(formatLogMsg("Ad isReady=" + isReady));
        return isReady;
    }

    @Override
    public void setUserLocalInfo(String userId, String customData) {
        // This map holds only the user keys. loadAd sets a separate map that holds only the size
        // keys.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("user_custom_data", customData);
        getOrCreateNative(mContext).setLocalExtra(map);
        Logger.i(formatLogMsg("setUserLocalInfo：userid=" + userId));
    }

    @Override
    public void loadAd(BaseNativeAdRequester requester) {
        // The ad size is set as local extra before the request, so the load can use it.
        Map<String, Object> localMap = new HashMap<>();
        // Width and height go to the SDK as given, even 0 or negative. Only showAd maps values of
        // 0 or less to match-parent and wrap-content.
        localMap.put("key_width", requester.adViewWidth);
        localMap.put("key_height", requester.adViewHeight);
        // The builder's context is used when the requester has none. Either context matters only
        // if no instance exists yet.
        ATNative nativeAd = getOrCreateNative(requester.context != null ? requester.context : mContext);
        nativeAd.setLocalExtra(localMap);
        nativeAd.makeAdRequest();
    }

    /**
     * The context is used only when the instance is first created; later calls ignore it.
     */
    public final ATNative getOrCreateNative(Context context) {
        // Unlike with(), this passes no load listener.
        if (atNative == null) atNative = new ATNative(context, mPlacementId, null);
        return atNative;
    }

    @Override
    public List<ATAdInfo> getAdCaches(Context context) {
        return getOrCreateNative(context).checkValidAdCaches();
    }

    @Override
    public boolean showAd(BaseNativeAdRequester requester) {
        // Without a container there is nowhere to put the view, so nothing is rendered and the
        // show reports false.
        if (requester.adContainer == null) {
            Logger.e(formatLogMsg("No container for Native-Ad show"));
            return false;
        }
        NativeAd nativeAd = getOrCreateNative(mContext).getNativeAd();
        // A null ad means nothing is loaded. The method returns false and leaves the container as
        // it is.
        if (nativeAd == null) {
            Logger.e(formatLogMsg("No Native-Ad loaded"));
            return false;
        }
        // The ad view and any self-render layout are built with the container's context rather
        // than the builder's.
        Context context = requester.adContainer.getContext();
        // The listener is set on each show, so impressions and clicks report to the requester that
        // shows the ad.
        nativeAd.setNativeEventListener(new NativeEventListener(requester));
        ATNativeAdView adView = new ATNativeAdView(context);
        OnNativeSelfRender render = requester.selfRender;
        View selfRenderView = null;
        // A layoutId of 0 counts as no self-render. selfRenderView then stays null.
        if (render != null && render.layoutId() != 0) {
            selfRenderView = bindSelfRender(requester, render, nativeAd.getAdMaterial());
        }
        nativeAd.renderAdContainer(adView, selfRenderView);

        // Clears whatever the container held before, so the ad view ends up as its only child.
        requester.adContainer.removeAllViews();
        // For example, width 300 and height 0 give a view 300 px wide with wrap-content height.
        // Width 0 gives match-parent.
        requester.adContainer.addView(adView, new FrameLayout.LayoutParams(
                requester.adViewWidth > 0 ? requester.adViewWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                requester.adViewHeight > 0 ? requester.adViewHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        return true;
    }

    /** Inflates the app's layout with the ad's texts; the close view takes the ad away. */
    private View bindSelfRender(BaseNativeAdRequester requester, OnNativeSelfRender render,
                                ATNativeMaterial material) {
        // attachToRoot is false, so the layout gets the container's layout params but is not added
        // here. renderAdContainer places it.
        View view = LayoutInflater.from(requester.adContainer.getContext())
                .inflate(render.layoutId(), requester.adContainer, false);
        setText(view, render.titleId(), material.getTitle());
        setText(view, render.decriptionTextId(), material.getDescriptionText());
        String cta = material.getCallToActionText();
        // A null or empty call-to-action text falls back to the render's default string.
        setText(view, render.callToActionId(), TextUtils.isEmpty(cta) ? render.getDefCTAStr() : cta);
        setText(view, render.sourceId(), material.getAdFrom());
        // A closeId of 0, or an id the layout lacks, leaves close null and no click handler is
        // set.
        View close = render.closeId() == 0 ? null : view.findViewById(render.closeId());
        if (close != null) {
            close.setOnClickListener(v -> {
                // Empties the whole container, then reports the close for this requester.
                requester.adContainer.removeAllViews();
                callbackAdClosed(requester);
            });
        }
        return view;
    }

    /** An id of 0 binds nothing. */
    private static void setText(View root, int viewId, String text) {
        View view = viewId == 0 ? null : root.findViewById(viewId);
        // Views that are missing or are not TextViews are skipped without error.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /** Load callbacks; each finished load goes to the requester that waits for it. */
    public class NativeListener implements ATNativeNetworkListener {

        public BaseNativeAdRequester requester;

        public NativeListener(BaseNativeAdRequester requester) {
            this.requester = requester;
        }

        @Override
        public void onNativeAdLoaded() {
            // Hands the base builder a description of the ad cache, built with the requester's
            // context.
            callbackAdLoadedAndShow(describeAdCache(requester.context));
        }

        @Override
        public void onNativeAdLoadFail(AdError adError) {
            Logger.e(formatLogMsg("广告加载失败-onNativeAdLoadFail: " + adError.getFullErrorInfo()));
            // The error text is only logged; the base builder's failure path gets no details.
            callbackAdLoadedFailedAndLoadNext();
        }
    }

    /** Show callbacks of one shown ad, bound to the requester that shows it. */
    public class NativeEventListener implements ATNativeEventListener {

        public BaseNativeAdRequester requester;

        public NativeEventListener(BaseNativeAdRequester requester) {
            this.requester = requester;
        }

        @Override
        public void onAdImpressed(ATNativeAdView view, ATAdInfo atAdInfo) {
            // The impression's ad info is applied to the requester before the show is reported.
            applyAdInfo(requester, atAdInfo);
            callbackAdShowed(requester);
            if (isAutoPreloadNext) {
                Context ctx = requester.context;
                // A missing context, or the context of a destroyed activity, is replaced by the
                // builder's context before the preload.
                if (ctx == null || (ctx instanceof Activity && ((Activity) ctx).isDestroyed())) ctx = mContext;
                Logger.i(formatLogMsg("Auto preload next：" + "maxAdsNum=" + maxAdsNum));
                // The preload uses a new requester, not the one that showed this ad.
                preload(new BaseNativeAdRequester(ctx, NativeAdBuilder.this));
            }
        }

        @Override
        public void onAdClicked(ATNativeAdView view, ATAdInfo atAdInfo) {
            // The click's ad info is applied before the click is reported, in the same order as
            // for impressions.
            applyAdInfo(requester, atAdInfo);
            callbackAdClicked(requester);
        }
    }
}
