/*
 * Callback contract implemented by the app; the tests expect isWatchCompleted true for a shown
 * interstitial or a fully played rewarded ad, and false for a rewarded ad closed before
 * completing.
 */
package com.aldenex.applovinmax;

/**
 * Events the MAX ad decorators report to the app, with the ad type and ad unit id. The app hands
 * its own implementation to each decorator.
 */
public interface IAdStateListener {
    void loadAd(String adType, String adUnitId);

    void onAdHidden(String adType, String adUnitId, boolean isWatchCompleted);

    void onRewardedAdStart(String adUnitId);

    void onRewardedAdComplete(String adUnitId);

    void onRewardedAdReward(String adUnitId);
}
