/*
 * Wraps an AppLovin MAX rewarded ad for one ad unit, starting a load on construction and passing
 * video start, completion and reward events to the state listener. Whether the video was watched
 * to the end is tracked per showing: cleared when the ad is displayed, set on completion, and
 * passed on when the ad is closed.
 */
package com.aldenex.applovinmax;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public class RewardedAdDecorator extends AdDecorator implements MaxRewardedAdListener {

    private MaxRewardedAd rewardedAd;

    private boolean isWatchCompleted = false;

    public RewardedAdDecorator(String adUnitId, Activity activity, IAdStateListener adStateListener) {
        super(adUnitId, activity, adStateListener);

        // Obtained from the SDK's getInstance factory for the ad unit rather than constructed,
        // unlike the interstitial.
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        rewardedAd.setListener(this);
        this.load();
    }

    @Override
    public void load() {
        adStateListener.loadAd(this.getAdType(), adUnitId);
        rewardedAd.loadAd();
    }

    @Override
    public boolean isReady() {
        return rewardedAd.isReady();
    }

    @Override
    public void show() {
        if (this.isReady()) {
            rewardedAd.showAd();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        super.onAdDisplayed(ad);
        // Reset on every display, so a completion from an earlier showing can't carry over into
        // this one.
        isWatchCompleted = false;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        super.onAdHidden(ad);
        // Uses the unit id given to the constructor, not the one carried by the ad.
        adStateListener.onAdHidden(getAdType(), adUnitId, isWatchCompleted);
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        adStateListener.onRewardedAdStart(ad.getAdUnitId());
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        adStateListener.onRewardedAdComplete(ad.getAdUnitId());
        this.isWatchCompleted = true;
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward reward) {
        adStateListener.onRewardedAdReward(maxAd.getAdUnitId());
    }

    @Override
    public String getAdType() {
        return "RewardedAd";
    }

    @Override
    public boolean isNeedRetry() {
        return true;
    }
}
