/*
 * Stand-in for the AppLovin MAX SDK, which is not served here: not the real SDK, only what this
 * library calls, with plain behaviour.
 */
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;
    private final double revenue;

    public MaxAd(String adUnitId, double revenue) {
        this.adUnitId = adUnitId;
        this.revenue = revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getRevenue() {
        return revenue;
    }
}
