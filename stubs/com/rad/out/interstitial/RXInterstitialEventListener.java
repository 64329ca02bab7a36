/*
 * Stand-in for the RX ad SDK, which is not served here: not the real SDK, only what this library
 * calls, with plain behaviour.
 */
package com.rad.out.interstitial;

import com.rad.RXError;
import com.rad.out.RXAdInfo;

public interface RXInterstitialEventListener {
    void onAdShow(RXAdInfo adInfo);

    void onAdShowFail(RXAdInfo adInfo, RXError error);

    void onAdClick(RXAdInfo adInfo);

    void onAdClose(RXAdInfo adInfo);
}
