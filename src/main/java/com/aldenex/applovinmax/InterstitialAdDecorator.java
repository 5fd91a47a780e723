/*
 * Wraps an AppLovin MAX interstitial for one ad unit. It loads on construction and shows only once
 * the SDK reports the ad ready. The state listener hears of each load request and of each close,
 * and a close always counts as completed.
 */
package com.aldenex.applovinmax;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAdDecorator extends AdDecorator {

    private MaxInterstitialAd interstitialAd;

    public InterstitialAdDecorator(String adUnitId, Activity activity, IAdStateListener adStateListener) {
        super(adUnitId, activity, adStateListener);
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        interstitialAd.setListener(this);
        this.load();
    }

    @Override
    public void load() {
        adStateListener.loadAd(this.getAdType(), adUnitId);
        interstitialAd.loadAd();
    }

    @Override
    public boolean isReady() {
        return interstitialAd.isReady();
    }

    @Override
    public void show() {
        // When no ad is ready the call does nothing and reports no error, so callers must check
        // isReady to know.
        if(this.isReady()){
            interstitialAd.showAd();
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        super.onAdHidden(ad);
        adStateListener.onAdHidden(getAdType(), ad.getAdUnitId(), true);
    }

    @Override
    public String getAdType() {
        return "InterstitialAd";
    }

    @Override
    public boolean isNeedRetry() {
        return true;
    }
}
