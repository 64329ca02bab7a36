/*
 * Shared TopOn base for the per-format builders. Subclasses supply their cached ads through
 * getAdCaches, and describeAdCache turns those into a short eCPM summary for log messages.
 * Subclasses call applyAdInfo from SDK event callbacks to attach the current ad's details to the
 * requester before notifying listeners. It also holds one ad-source status listener per builder,
 * which subclasses register on their SDK objects.
 */
package com.jalvivan.pmlwdh.topon.builder;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;
import com.jalvivan.pmlwdh.core.builder.BaseAdBuilder;
import com.jalvivan.pmlwdh.core.builder.requester.BaseAdRequester;
import com.jalvivan.pmlwdh.core.callbacks.AdInfo;

import java.util.List;

public abstract class ToponAdBuilder<K extends BaseAdRequester> extends BaseAdBuilder<K> {
    public ToponAdBuilder(Context context, String placementId, String adtype) {
        super(context, placementId, adtype);
    }

    /**
     * Builds a new AdInfo on each call and replaces the requester's, so no field carries over from
     * an earlier event. With a null info, only the placement id is set.
     */
    public void applyAdInfo(K r, ATAdInfo info) {
        AdInfo adInfo = new AdInfo();
        adInfo.setPlacementId(mPlacementId);
        if(info!=null){
            adInfo.setEcpm(info.getEcpm());
            adInfo.setNetworkFirmId(info.getNetworkFirmId());
            adInfo.setNetworkPlacementId(info.getNetworkPlacementId());
            adInfo.setEntityData(info);
        }
        r.adInfo = adInfo;

    }

    public abstract List<ATAdInfo> getAdCaches(Context context);

    /**
     * Returns an empty string when the subclass reports a null cache list. Two cached ads with
     * eCPM 1.5 and 2.0 give Ad-cache[2]={1.5,2.0}, and an empty list gives Ad-cache[0]={}.
     */
    public String describeAdCache(Context context){
        String debugDesc="";
        List<ATAdInfo> caches=getAdCaches(context);
        if(caches!=null){
            StringBuilder cacheEcpm=new StringBuilder();
            cacheEcpm.append("{");
            for(ATAdInfo cache:caches){
                cacheEcpm.append( cache.getEcpm()).append(",");
            }
            // drop the trailing comma
            if(!caches.isEmpty()){
                cacheEcpm.replace(cacheEcpm.length()-1,cacheEcpm.length(),"");
            }
            cacheEcpm.append("}");
            debugDesc="Ad-cache["+caches.size()+"]=" + cacheEcpm;
        }
        return debugDesc;
    }




    /**
     * Each callback body does nothing, so registering this listener receives per-source load and
     * bidding events without acting on them.
     */
    public ATAdSourceStatusListener sourceStatusListener =new ATAdSourceStatusListener() {
        /**
         * Ad Source开始进行广告加载时返回^_^
         */
        @Override
        public void onAdSourceAttempt(ATAdInfo atAdInfo) {

        }
        /**
         * Ad Source加载成功时返回^_^
         */
        @Override
        public void onAdSourceLoadFilled(ATAdInfo atAdInfo) {

        }
        /**
         * Ad Source加载失败时返回^_^
         */
        @Override
        public void onAdSourceLoadFail(ATAdInfo atAdInfo, AdError adError) {

        }
        /**
         * Ad Source开始进行广告Bidding时返回^_^
         */
        @Override
        public void onAdSourceBiddingAttempt(ATAdInfo atAdInfo) {

        }
        /**
         * Ad Source获取到广告Bidding结果时返回^_^
         */
        @Override
        public void onAdSourceBiddingFilled(ATAdInfo atAdInfo) {

        }
        /**
         * Ad Source获取广告Bidding失败时返回^_^
         */
        @Override
        public void onAdSourceBiddingFail(ATAdInfo atAdInfo, AdError adError) {

        }
    };
}
