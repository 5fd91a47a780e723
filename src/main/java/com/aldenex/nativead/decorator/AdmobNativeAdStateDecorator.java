/*
 * Adapts an AdMob unified native ad to the shared ready/playing state machine in
 * NativeAdStateDecoratorBase. The constructor builds one AdLoader whose callbacks store the loaded
 * ad and forward load, failure, click, impression and close events to the base listener methods.
 * It then starts the first request. show acts only after the base has marked the ad ready: it
 * builds a fresh small or medium view from the config type and passes it the stored ad. hide
 * removes that view, destroys the ad and lets the base start the next load.
 */
package com.aldenex.nativead.decorator;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.aldenex.nativead.INativeAdStateListener;
import com.aldenex.nativead.NativeAdDisplayConfig;
import com.aldenex.nativead.adview.AdmobMediumNativeAdView;
import com.aldenex.nativead.adview.AdmobNativeAdViewBase;
import com.aldenex.nativead.adview.AdmobSmallNativeAdView;

public class AdmobNativeAdStateDecorator  extends NativeAdStateDecoratorBase{

    private static final String TAG = "AdmobNativeAdStateDecorator";
    /**
     * Written by the load callback and read by show and hide; each successful load replaces it.
     */
    private UnifiedNativeAd unifiedNativeAd;

    /**
     * Points at whichever of the small or medium view was built by the latest show; hide clears
     * it.
     */
    AdmobNativeAdViewBase nativeAdView;
    AdmobNativeAdViewBase mediumNativeAdView;
    AdmobNativeAdViewBase smallNativeAdView;

    protected AdLoader adLoader;

    public AdmobNativeAdStateDecorator(String unitId, Activity activity, INativeAdStateListener adStateListener) {
        super(unitId, activity, adStateListener);

        // Built once here and reused by every load call, so each loadAd request reports back
        // through these same listeners.
        adLoader = new AdLoader.Builder(activity, unitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The ad is stored before onNativeAdLoaded sets the ready flag, so once
                        // show sees ready the ad is already in place.
                        AdmobNativeAdStateDecorator.this.unifiedNativeAd = unifiedNativeAd;
                        onNativeAdLoaded(getAdType(), unitId);
                    }
                })
                .withAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        // A close is forwarded as hidden with isWatchCompleted set to true.
                        onNativeAdHidden(getAdType(), unitId, true);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The AdMob error details are not passed on; every failure is reported
                        // with code 0, which still drives the base retry backoff.
                        onNativeAdLoadFailed(getAdType(), unitId, 0);
                    }


                    @Override
                    public void onAdClicked() {
                        onNativeAdClicked(getAdType(), unitId);
                    }

                    @Override
                    public void onAdImpression() {
                        // The AdMob impression is what this decorator reports as displayed.
                        onNativeAdDisplayed(getAdType(), unitId);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                        .build())
                .build();
        // Issues the first request during construction; the overridden load also notifies the
        // outer listener through the base.
        load();
    }


    @Override
    public void load() {
        // The base notifies the outer listener through loadNativeAd before the request is sent.
        super.load();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void show(NativeAdDisplayConfig nativeAdDisplayConfig) {
        // While the ad is not ready the call does nothing.
        if(isReady()){
            // The base clears ready and sets playing, so a later show needs another successful
            // load first.
            super.show(nativeAdDisplayConfig);

            // 0 = small view, 1 = medium view
            switch(nativeAdDisplayConfig.getAdViewType()){
                // Each show builds a new view; any earlier small view is dropped without calling
                // hide on it.
                case 0:{
                    if(smallNativeAdView != null){
                        smallNativeAdView = null;
                    }
                    smallNativeAdView = new AdmobSmallNativeAdView(activity);
                    nativeAdView = smallNativeAdView;
                    break;
                }
                case 1:{
                    if(mediumNativeAdView!= null){
                        mediumNativeAdView= null;
                    }
                    mediumNativeAdView= new AdmobMediumNativeAdView(activity);
                    nativeAdView = mediumNativeAdView;
                    break;
                }
            }

            nativeAdView.show(unifiedNativeAd, nativeAdDisplayConfig);
        }
    }

    @Override
    public void hide() {
        // This check covers hide being called when nothing is on screen.
        if(nativeAdView!= null){
            nativeAdView.hide();
            nativeAdView= null;
        }
        // The ad is destroyed before super.hide starts the next load, which stores a new ad on
        // success.
        unifiedNativeAd.destroy();
        super.hide();
    }

    @Override
    public String getAdType() {
        // This constant tags every listener event, including the creation event fired from the
        // base constructor.
        return "admob";
    }
}
