/*
 * The calls the game makes on a rewarded ad: cache check, readiness, show, teardown.
 */
package com.fenvabex.ads;

/**
 * What the game asks of a rewarded ad.
 */
public interface IGameRewardedAd {
    void destroyRewardedAd();

    void doCacheCheck();

    boolean isRewardedAdReady();

    void showRewardedAd();
}
