/*
 * Drives TopOn banner ads for one placement. with() creates a fresh ATBannerView wired to a
 * BannerAdRequester and to a BannerEventListener, which turns SDK events into the base builder's
 * callbacks. showAd then places that view in the requester's container and starts a load, so
 * loading and showing happen in one step. Status, scenario, user-info and cache queries go through
 * getBannerView, which lazily makes a bare view when with() has not run. Preloading and separate
 * loading only log a warning or do nothing.
 */
package com.jalvivan.pmlwdh.topon.builder.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.jalvivan.pmlwdh.core.builder.IAdBuilder;
import com.jalvivan.pmlwdh.core.utils.Logger;
import com.jalvivan.pmlwdh.topon.builder.ToponAdBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerAdBuilder extends ToponAdBuilder<BannerAdRequester> {
    /**
     * Shared between with(), which overwrites it on each call, and getBannerView. Queries such as
     * isReady read whichever view was stored last.
     */
    public ATBannerView bannerView;
    public BannerAdBuilder(Context context, String adUnitID) {
        super(context, adUnitID, "Topon-Banner");
    }

    @Override
    public BannerAdRequester with(Context ctx) {
        // A null context falls back to the builder's own context.
        if(ctx==null){
            ctx=mContext;
        }
        bannerView=new ATBannerView(ctx);
        bannerView.setPlacementId(mPlacementId);

        bannerView.setAdSourceStatusListener(sourceStatusListener);
        BannerAdRequester requester=new BannerAdRequester(ctx,this,bannerView);
        // The listener is bound to this requester, so events from this view reach only its
        // callbacks.
        bannerView.setBannerAdListener(new BannerEventListener(requester));
        return requester;
    }

    @Override
    public List<ATAdInfo> getAdCaches(Context context) {
        return getBannerView(context).checkValidAdCaches();
    }

    /**
     * A view created here gets only the placement id; the banner and source-status listeners are
     * attached only in with().
     */
    public final ATBannerView getBannerView(Context context){
        if(bannerView==null){
            bannerView=new ATBannerView(context);
            bannerView.setPlacementId(mPlacementId);
        }
        return bannerView;
    }

    @Override
    public boolean showAd(BannerAdRequester bannerRequester) {
        // A requester built by with() already carries its view. Otherwise the builder's shared
        // view is used, created with the requester's context or, if that is null, the builder's.
        if(bannerRequester.bannerView==null) {
            bannerRequester.bannerView = getBannerView(bannerRequester.context==null?mContext:bannerRequester.context);
        }
        // Full width and content height inside the FrameLayout container.
        bannerRequester.bannerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
        // Clearing first keeps a single banner in the container when showAd is called again.
        bannerRequester.adContainer.removeAllViews();
        bannerRequester.adContainer.setVisibility(View.VISIBLE);
        bannerRequester.adContainer.addView(bannerRequester.bannerView);
        Logger.i(formatLogMsg("Request ad to load&show：" + describeAdCache(bannerRequester.context)));
        // The view is attached before loadAd, so the banner appears in place once it loads. The
        // method returns true before any load result is known.
        bannerRequester.bannerView.loadAd();
        return true;
    }

    @Override
    public void requestAdshow(BannerAdRequester requester) {
        showAd(requester);
    }

    @Override
    public void loadAd(BannerAdRequester requester) {
        //not support
    }

    @Override
    public void preload(BannerAdRequester requester) {
        Logger.w(formatLogMsg("Topon Banner广告暂时不支持预加载！"));
    }


    @Override
    public boolean isReady() {
        // getBannerView may create a new view here if with() has never run, and the status then
        // comes from that new view.
        boolean isReady=getBannerView(mContext).checkAdStatus().isReady();
        Logger.i(formatLogMsg("Ad isReady=" + isReady));
        return isReady;
    }

    @Override
    public boolean isLoading() {
        return getBannerView(mContext).checkAdStatus().isLoading();
    }

    @Override
    public IAdBuilder setAutoPreloadNext(boolean auto,int waterLevel) {
        Logger.w(formatLogMsg("Topon Banner广告暂时不支持自动预加载下一个！"));
        return this;
    }

    @Override
    public Object getOriginAd() {
        return getBannerView(mContext);
    }

    @Override
    public IAdBuilder entryAdScenario(String scenarioId) {
        Logger.i(formatLogMsg("Entry ad scenario = " + scenarioId));
        getBannerView(mContext).setScenario(scenarioId);
        return this;
    }

    @Override
    public void setUserLocalInfo(String userid, String customData) {
        // The keys user_id and user_custom_data are set as local extra on the current view only; a
        // view made later by with() does not get them.
        Map<String,Object> serverExtra=new HashMap<>();
        serverExtra.put("user_id", userid);
        serverExtra.put("user_custom_data", customData);
        getBannerView(mContext).setLocalExtra(serverExtra);
        Logger.i(formatLogMsg("setUserLocalInfo：userid="+userid));
    }
    public class BannerEventListener implements ATBannerListener {
        public BannerAdRequester requester;

        public BannerEventListener(BannerAdRequester r){
            requester=r;
        }

        /**
         * The cache summary goes to the loaded callback as a one-element string array. adInfo is
         * not refreshed here, unlike show, click and close.
         */
        @Override
        public void onBannerLoaded() {
            //banner加载成功
            callbackAdLoaded(requester,new String[]{describeAdCache(requester.context)});
        }

        @Override
        public void onBannerFailed(AdError adError) {
            Logger.e(formatLogMsg("广告加载失败-onBannerFailed: " + adError.getFullErrorInfo()));
            callbackAdLoadFailed(requester);
        }

        /**
         * Click, show and close each replace the requester's adInfo from the event before the
         * callback, so listeners see that ad's eCPM and source.
         */
        @Override
        public void onBannerClicked(ATAdInfo atAdInfo) {
            applyAdInfo(requester,atAdInfo);
            callbackAdClicked(requester);
        }

        @Override
        public void onBannerShow(ATAdInfo atAdInfo) {
            applyAdInfo(requester,atAdInfo);
            callbackAdShowed(requester);
        }

        @Override
        public void onBannerClose(ATAdInfo atAdInfo) {
            applyAdInfo(requester,atAdInfo);
            callbackAdClosed(requester);
        }

        /**
         * Auto-refresh results are only logged and never reach the requester's callbacks.
         */
        @Override
        public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
            Logger.i(formatLogMsg("onBannerAutoRefreshed"));
        }

        @Override
        public void onBannerAutoRefreshFail(AdError adError) {
            Logger.i(formatLogMsg("广告自动刷新失败-onBannerAutoRefreshFail："+adError.getFullErrorInfo()));
        }

    }
}
