/*
 * Adapts a Facebook Audience Network native ad to the shared ready/playing state machine in
 * NativeAdStateDecoratorBase. Every load builds a new NativeAd and listener, then requests an ad.
 * The listener forwards load, error, click and impression events to the base class, which tracks
 * readiness and retries. show acts only when ready: it creates a fresh small or medium view from
 * the config type and binds the current ad to it. hide removes the view, unregisters and destroys
 * the ad, and lets the base start the next load.
 */
package com.aldenex.nativead.decorator;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.aldenex.nativead.INativeAdStateListener;
import com.aldenex.nativead.NativeAdDisplayConfig;
import com.aldenex.nativead.adview.FacebookMediumNativeAdView;
import com.aldenex.nativead.adview.FacebookNativeAdViewBase;
import com.aldenex.nativead.adview.FacebookSmallNativeAdView;

public class FacebookNativeAdStateDecorator extends NativeAdStateDecoratorBase {

    private static final String TAG = "FacebookNativeAdStateDecorator";

    /**
     * Replaced on every load by createNativeAd; show binds it and hide destroys it.
     */
    NativeAd nativeAd;
    FacebookNativeAdViewBase nativeAdView;
    FacebookNativeAdViewBase mediumNativeAdView;
    FacebookNativeAdViewBase smallNativeAdView;

    NativeAdListener nativeAdListener;

    public FacebookNativeAdStateDecorator(String unitId, Activity activity, INativeAdStateListener adStateListener) {
        super(unitId, activity, adStateListener);
        load();
    }

    private void createNativeAd(){
        // A new ad object and listener are made per load, so the ad destroyed in hide is never
        // requested again.
        nativeAd = new NativeAd(activity, adUnitId);
        nativeAdListener = new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Unlike the AdMob decorator, this forwards the SDK error code; the base then
                // schedules a retry.
                onNativeAdLoadFailed(getAdType(), adUnitId, adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Marks the decorator ready through the base class.
                onNativeAdLoaded(getAdType(), adUnitId);
            }

            @Override
            public void onAdClicked(Ad ad) {
                onNativeAdClicked(getAdType(), adUnitId);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // The logged impression is what this decorator reports as displayed.
                onNativeAdDisplayed(getAdType(), adUnitId);
            }
        };
    }

    @Override
    public void load() {
        super.load();
        // The ad and listener must exist before the request below uses them.
        createNativeAd();
        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.NONE)
                        .withAdListener(nativeAdListener)
                        .build());
    }

    @Override
    public void show(NativeAdDisplayConfig nativeAdDisplayConfig) {
        // While not ready the call does nothing.
        if(isReady()){
            // After this the ready flag is false until the next successful load.
            super.show(nativeAdDisplayConfig);

            // 0 = small view, 1 = medium view
            switch(nativeAdDisplayConfig.getAdViewType()){
                // Each show builds a new view; any earlier small view is dropped without calling
                // hide on it.
                case 0:{
                    if(smallNativeAdView != null){
                        smallNativeAdView = null;
                    }
                    smallNativeAdView = new FacebookSmallNativeAdView(activity);
                    nativeAdView = smallNativeAdView;
                    break;
                }
                case 1:{
                    if(mediumNativeAdView!= null){
                        mediumNativeAdView= null;
                    }
                    mediumNativeAdView= new FacebookMediumNativeAdView(activity);
                    nativeAdView = mediumNativeAdView;
                    break;
                }
            }

            nativeAdView.show(nativeAd, nativeAdDisplayConfig);
        }
    }

    @Override
    public void hide() {
        // This check covers hide being called with nothing on screen.
        if(nativeAdView!= null){
            nativeAdView.hide();
            nativeAdView= null;
        }
        // The ad is detached from its view before it is destroyed; super.hide then creates and
        // loads a new ad.
        nativeAd.unregisterView();
        nativeAd.destroy();
        super.hide();
    }

    @Override
    public String getAdType() {
        // This constant tags every listener event, including the creation event fired from the
        // base constructor.
        return "facebook";
    }
}
