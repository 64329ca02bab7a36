/*
 * Carries the ATBannerView that with() created for one banner request, and destroy() releases it
 * through the SDK when one is set.
 */
package com.jalvivan.pmlwdh.topon.builder.banner;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.jalvivan.pmlwdh.core.builder.IRequestProxy;
import com.jalvivan.pmlwdh.core.builder.requester.BaseBannerRequester;

public class BannerAdRequester extends BaseBannerRequester {
    public ATBannerView bannerView;
    public BannerAdRequester(Context ctx, IRequestProxy adBuilder,ATBannerView bannerView) {
        super(ctx, adBuilder);
        this.bannerView=bannerView;
    }

    @Override
    public void destroy() {
        if(bannerView!=null){
            bannerView.destroy();
        }
    }
}
