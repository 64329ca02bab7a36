/*
 * Adapts an external interstitial ad SDK to the mediation framework's client-side bidding flow. A
 * bidding request reads an app id from the server extras and initialises the SDK. Once init
 * succeeds, it reads a unit id and loads an interstitial. The loaded ad is kept in a field that
 * show and isAdReady use later. The ad's display, failure, click and close events are forwarded to
 * the framework's impression listener, and the ad's price is reported as the bid.
 */
package com.jalvivan.pmlwdh.mp.inter_ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.jalvivan.pmlwdh.core.utils.Logger;
import com.rad.RXError;
import com.rad.RXSDK;
import com.rad.out.RXAdInfo;
import com.rad.out.RXSdkAd;
import com.rad.out.interstitial.RXInterstitialAd;
import com.rad.out.interstitial.RXInterstitialEventListener;

import java.util.Map;
import java.util.Objects;

public class MPIntAdapter extends CustomInterstitialAdapter
{
    /**
     * Assigned only in the load-success callback and cleared by destory; show and isAdReady both
     * read it, so it ties the asynchronous bid to the later display.
     */
    private RXInterstitialAd mRxInterstitialAd;
    private String TAG = "MPIntAdapter";

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {

    }

    @Override
    public void show(Activity activity) {
        // Displays the ad kept by the last successful bidding load; its events reach the framework
        // through the listener attached when it loaded.
        mRxInterstitialAd.show();
    }

    @Override
    public void destory() {
        // With the reference dropped, isAdReady reports false afterwards.
        mRxInterstitialAd = null;
    }

    @Override
    public boolean isAdReady() {
        // False until a bidding load has succeeded, and again after destory, because the field is
        // then null.
        return mRxInterstitialAd != null && mRxInterstitialAd.isReady();
    }

    @Override
    public String getNetworkPlacementId() {
        return null;
    }

    @Override
    public String getNetworkName() {
        return null;

    }

    @Override
    public String getNetworkSDKVersion() {
        return null;

    }

    /**
     * Always returns true at once; the real outcome comes later through biddingListener, and every
     * path (empty app id, init failure, empty unit id, load success or failure) reports to it.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {

        // Starts empty so that a missing key still leaves an empty string: requireNonNull throws
        // on a null map value, the catch logs it, and the finally block then sees the empty id.
        String appId = "";
        try {
            appId = Objects.requireNonNull(serverExtra.get("appid")).toString();

        }catch (Exception e){
            Logger.e(TAG,e.toString());
        }finally {
            // The finally block runs after both the normal and the caught path, so a missing app
            // id and an empty one both reach the fail report below.
            if (!TextUtils.isEmpty(appId)){

                // SDK initialisation runs on every bidding request, and the ad load happens only
                // inside the success callback.
                RXSDK.INSTANCE.init(appId, new RXSDK.RXSDKInitListener() {
                    @Override
                    public void onSDKInitSuccess() {
                        Logger.e(TAG,"onSDKInitSuccess");
                        String unitId = "";
                        try {
                            // The unit id is read with the same empty-default and requireNonNull
                            // pattern as the app id.
                            unitId = Objects.requireNonNull(serverExtra.get("unit")).toString();

                        }catch (Exception e){
                            Logger.e(TAG,e.toString());
                        }finally {
                            if (!TextUtils.isEmpty(unitId)){

                                RXSDK.INSTANCE.createRXSdkAd()
                                        .loadInterstitial(unitId, 0, new RXSdkAd.RXInterstitialAdListener() {
                                            @Override
                                            public void success(RXAdInfo rxAdInfo, RXInterstitialAd rxInterstitialAd) {
                                                Logger.e(TAG, "loadInterstitial:Success");
                                                // The ad is stored before the bid is reported, so it
                                                // is already there if the framework picks this bid
                                                // and calls show.
                                                mRxInterstitialAd = rxInterstitialAd;
                                                mRxInterstitialAd.setInterstitialEventListener(new RXInterstitialEventListener() {
                                                    @Override
                                                    public void onAdShow(RXAdInfo rxAdInfo) {
                                                        Logger.e(TAG,"onAdShow");
                                                        // The impression listener may be unset when an event
                                                        // arrives, so each forward is null-checked.
                                                        if (mImpressListener != null) {
                                                            mImpressListener.onInterstitialAdShow();
                                                        }

                                                    }

                                                    @Override
                                                    public void onAdShowFail(RXAdInfo rxAdInfo, RXError rxError) {
                                                        Logger.e(TAG,"onAdShowFail:"+rxError.getMsg());
                                                        if (mImpressListener != null) {
                                                            mImpressListener.onInterstitialAdVideoError(String.valueOf(rxError.getCode()), rxError.getMsg());
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdClick(RXAdInfo rxAdInfo) {
                                                        Logger.e(TAG,"onAdClick");
                                                        if (mImpressListener != null) {
                                                            mImpressListener.onInterstitialAdClicked();
                                                        }
                                                    }

                                                    @Override
                                                    public void onAdClose(RXAdInfo rxAdInfo) {
                                                        Logger.e(TAG,"onAdClose");
                                                        if (mImpressListener != null) {
                                                            mImpressListener.onInterstitialAdClose();
                                                        }
                                                    }
                                                });
                                                // Bids the ad's price in RMB. The token is the unit
                                                // id with the current millisecond time appended, so
                                                // unit "u1" at time 42 gives "u142".
                                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(
                                                        rxAdInfo.getPrice(),
                                                        rxAdInfo.getUnitId()+System.currentTimeMillis(), null,
                                                        ATAdConst.CURRENCY.RMB), null);
                                            }

                                            @Override
                                            public void failure(RXAdInfo rxAdInfo, RXError rxError) {
                                                Logger.e(TAG, "loadInterstitial:faile: code:" + rxError.getCode() + "   msg:" + rxError.getMsg());
                                                // A load failure reports the SDK's error message as
                                                // the failed bid.
                                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(rxError.getMsg()), null);
                                            }
                                        });
                            }else {
                                // An empty unit id fails the bid without attempting a load.
                                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("unitId is empty!"), null);
                            }
                        }
                    }

                    @Override
                    public void onSDKInitFailure(RXError rxError) {
                        Logger.e(TAG,"onSDKInitFailure:"+rxError);
                        // A failed init ends the request here with the SDK's error message.
                        biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail(rxError.getMsg()), null);

                    }
                });

            }else{
                biddingListener.onC2SBiddingResultWithCache(ATBiddingResult.fail("appId is empty!"), null);

            }
        }
        // The true result only means the request was accepted; it does not mean the bid succeeded.
        return true;

    }

}
