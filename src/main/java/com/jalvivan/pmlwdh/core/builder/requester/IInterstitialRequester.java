/*
 * Interstitial request type; it adds nothing to IAdRequester.
 */
package com.jalvivan.pmlwdh.core.builder.requester;

public interface IInterstitialRequester extends IAdRequester {
}
