package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxAd (the ad service can't be had here). */
public class MaxAd {
    private final String networkName;
    private final double revenue;
    private final String revenuePrecision;

    /**
     * In the SDK MaxAd is an interface; this stub is a class built from three values.
     */
    public MaxAd(String networkName, double revenue, String revenuePrecision) {
        this.networkName = networkName;
        this.revenue = revenue;
        this.revenuePrecision = revenuePrecision;
    }

    public String getNetworkName() {
        return networkName;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getRevenuePrecision() {
        return revenuePrecision;
    }
}
