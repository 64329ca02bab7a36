/*
 * A banner requester that carries the MaxAdView built in MaxBannerAdBuilder.with, which showAd
 * sizes, places and loads.
 */
package com.ad.max.banner

import android.content.Context
import com.applovin.mediation.ads.MaxAdView
import com.jalvivan.pmlwdh.core.builder.IRequestProxy
import com.jalvivan.pmlwdh.core.builder.requester.BaseBannerRequester

class MaxBannerAdRequester(context: Context, requestProxy: IRequestProxy<MaxBannerAdRequester>, val maxAdView: MaxAdView)
    :BaseBannerRequester(context,requestProxy ){

}
