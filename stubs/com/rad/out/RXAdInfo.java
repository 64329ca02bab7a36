/*
 * Stand-in for the RX ad SDK, which is not served here: not the real SDK, only what this library
 * calls, with plain behaviour.
 */
package com.rad.out;

public class RXAdInfo {
    private final double price;
    private final String unitId;

    public RXAdInfo(double price, String unitId) {
        this.price = price;
        this.unitId = unitId;
    }

    public double getPrice() {
        return price;
    }

    public String getUnitId() {
        return unitId;
    }
}
