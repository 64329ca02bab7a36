/*
 * Stand-in for the TopOn (AnyThink) SDK, which is not served here: not the real SDK, only what
 * this library calls, with plain behaviour.
 */
package com.anythink.core.api;

public class ATAdInfo {
    private final String networkPlacementId;
    private final double ecpm;

    public ATAdInfo(String networkPlacementId, double ecpm) {
        this.networkPlacementId = networkPlacementId;
        this.ecpm = ecpm;
    }

    public double getEcpm() {
        return ecpm;
    }

    /** The stand-in is one network of its own, id 0. */
    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }
}
