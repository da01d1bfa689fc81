package com.applovin.mediation;

/** Stand-in for AppLovin MAX's MaxAdRevenueListener (the ad service can't be had here). */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
