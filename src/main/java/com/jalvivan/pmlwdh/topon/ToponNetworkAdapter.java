/*
 * Connects the TopOn SDK (ATSDK) to the shared ad-network adapter layer. The constructor stores
 * the app id and key and initialises the SDK at once, so the SDK is set up before any builder is
 * handed out. Each getXxxAd method asks the inherited getAdBuilder for a builder for the
 * placement. It supplies a callback that keeps the builder it is given when that builder already
 * has the right TopOn type, and otherwise makes a new one. The remaining methods forward global
 * settings to ATSDK, and the setters return the adapter so calls can be chained.
 */
package com.jalvivan.pmlwdh.topon;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.DeviceInfoCallback;
import com.jalvivan.pmlwdh.core.adapter.BaseAdNetworkAdapter;
import com.jalvivan.pmlwdh.core.builder.IAdBuilder;
import com.jalvivan.pmlwdh.core.builder.requester.IBannerRequester;
import com.jalvivan.pmlwdh.core.builder.requester.IInterstitialRequester;
import com.jalvivan.pmlwdh.core.builder.requester.INativeRequester;
import com.jalvivan.pmlwdh.core.builder.requester.IRewardRequester;
import com.jalvivan.pmlwdh.core.builder.requester.ISplashRequester;
import com.jalvivan.pmlwdh.core.utils.Logger;
import com.jalvivan.pmlwdh.topon.builder.banner.BannerAdBuilder;
import com.jalvivan.pmlwdh.topon.builder.interstitial.InterstitialAdBuilder;
import com.jalvivan.pmlwdh.topon.builder.nativead.NativeAdBuilder;
import com.jalvivan.pmlwdh.topon.builder.reward.RewardVideoBuilder;
import com.jalvivan.pmlwdh.topon.builder.splash.SplashAdBuilder;

import java.util.Map;

public class ToponNetworkAdapter extends BaseAdNetworkAdapter {
    /**
     * These stay public after the constructor passes them to ATSDK.init; changing them later does
     * not initialise the SDK again.
     */
    public String mTopOnAppID;
    public String mTopOnAppKey;

    public ToponNetworkAdapter(Context context,String appid,String appkey){
        super(context);
        mTopOnAppID=appid;
        mTopOnAppKey=appkey;
        // Runs on every construction, so each new adapter calls ATSDK.init again with its own id
        // and key.
        ATSDK.init(mContext,mTopOnAppID,mTopOnAppKey);
    }

    @Override
    public IAdBuilder<IBannerRequester> getBannerAd(String placementId) {
        return getAdBuilder(placementId, new OnAdBuilderCreate() {
            @Override
            public IAdBuilder onCreate(String placementId, IAdBuilder lastBuilder) {
                // A lastBuilder of another type, or null, fails the instanceof test and is
                // replaced by a new BannerAdBuilder for this placement. A builder that already
                // matches is returned as is and keeps its state.
                if(!(lastBuilder instanceof BannerAdBuilder)){
                    lastBuilder=new BannerAdBuilder(mContext,placementId);
                }
                return lastBuilder;
            }
        });
    }

    @Override
    public IAdBuilder<IInterstitialRequester> getInterstitialAd(String placementId) {
        return getAdBuilder(placementId, new OnAdBuilderCreate() {
            @Override
            public IAdBuilder onCreate(String placementId, IAdBuilder lastBuilder) {
                // Same reuse rule as the banner case, with InterstitialAdBuilder as the required
                // type.
                if(!(lastBuilder instanceof InterstitialAdBuilder)){
                    lastBuilder=new InterstitialAdBuilder(mContext,placementId);
                }
                return lastBuilder;
            }
        });
    }

    @Override
    public IAdBuilder<INativeRequester> getNativeAd(String placementId) {
        return getAdBuilder(placementId, new OnAdBuilderCreate() {
            @Override
            public IAdBuilder onCreate(String placementId, IAdBuilder lastBuilder) {
                // Same reuse rule, with NativeAdBuilder as the required type.
                if(!(lastBuilder instanceof NativeAdBuilder)){
                    lastBuilder=new NativeAdBuilder(mContext,placementId);
                }
                return lastBuilder;
            }
        });
    }

    @Override
    public IAdBuilder<IRewardRequester> getRewardAd(String placementId) {
        return getAdBuilder(placementId, new OnAdBuilderCreate() {
            @Override
            public IAdBuilder onCreate(String placementId, IAdBuilder lastBuilder) {
                // Same reuse rule, with RewardVideoBuilder as the required type.
                if(!(lastBuilder instanceof RewardVideoBuilder)){
                    lastBuilder=new RewardVideoBuilder(mContext,placementId);
                }
                return lastBuilder;
            }
        });
    }

    @Override
    public IAdBuilder<ISplashRequester> getSplashAd(String placementId) {
        return getAdBuilder(placementId, new OnAdBuilderCreate() {
            @Override
            public IAdBuilder onCreate(String placementId, IAdBuilder lastBuilder) {
                // Same reuse rule, with SplashAdBuilder as the required type.
                if(!(lastBuilder instanceof SplashAdBuilder)){
                    lastBuilder=new SplashAdBuilder(mContext,placementId);
                }
                return lastBuilder;
            }
        });
    }

    /***
     * 设置全局自定义信息
     * @param info 自定义信息
     */
    public ToponNetworkAdapter initCustomMap(Map<String, Object> info){
        // Returning the adapter lets these setters be chained straight after construction.
        ATSDK.initCustomMap(info);
        return this;
    }

    /***
     * 对广告位设置自定义信息
     * @param placementId 广告位id
     * @param info 自定义信息
     */
    public ToponNetworkAdapter initPlacementCustomMap(String placementId,Map<String, Object> info){
        ATSDK.initPlacementCustomMap(placementId,info);
        return this;
    }

    /**
     * 设置渠道信息
     * @param channal 渠道信息
     */
    public ToponNetworkAdapter setChannal(String channal){
        ATSDK.setChannel(channal);
        return this;
    }

    /**
     * 设置子渠道信息
     * @param channal 渠道信息
     */
    public ToponNetworkAdapter setSubChannal(String channal){
        ATSDK.setSubChannel(channal);
        return this;
    }


    @Override
    public void setDebug(boolean debug) {
        // Network logging follows the flag both on and off; the version and device logging below
        // happens only when debug is true.
        ATSDK.setNetworkLogDebug(debug);
        if(debug){
            Logger.d("Topon 版本："+ATSDK.getSDKVersionName() + ", 中国区SDK："+(ATSDK.isCnSDK()?"Y":"N"));
            //Get test device Info
            ATSDK.testModeDeviceInfo(mContext, new DeviceInfoCallback() {
                @Override
                public void deviceInfo(String s) {
                    Logger.d("当前设备信息："+s);
                }
            });
        }
    }
}
