/*
 * Base class for native ad decorators that holds the unit id, the activity and an outer listener.
 * It implements the listener interface itself, so SDK callbacks in subclasses pass through here.
 * Each event is relayed to the outer listener while the ready and playing flags are kept up to
 * date. Subclasses override load, show and hide and call super, which supplies the shared state
 * changes. Failed loads are retried with growing delays.
 */
package com.aldenex.nativead.decorator;

import android.app.Activity;
import android.os.Handler;

import com.aldenex.nativead.INativeAdStateListener;
import com.aldenex.nativead.NativeAdDisplayConfig;

import java.util.concurrent.TimeUnit;

public abstract class NativeAdStateDecoratorBase implements INativeAdDecorator, INativeAdStateListener {
    protected String adUnitId;
    protected Activity activity;
    protected INativeAdStateListener adStateListener;
    protected boolean isReady = false;
    protected boolean isPlaying = false;

    protected int retryAttempt;

    public NativeAdStateDecoratorBase(String _unitId, Activity _activity, INativeAdStateListener _adStateListener){
        adUnitId = _unitId;
        activity = _activity;
        adStateListener = _adStateListener;
        // getAdType is a subclass override called here before the subclass constructor body runs,
        // so it must not depend on subclass fields.
        adStateListener.onNativeAdCreated(getAdType(), adUnitId);
    }


    @Override
    public void delayLoad(long delayTime){
        // A Handler made with no arguments uses the calling thread's Looper, so the delayed load
        // runs on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                load();
            } }, delayTime);
    }

    @Override
    public boolean isReady(){
        return this.isReady;
    }

    @Override
    public boolean isPlaying(){
        return this.isPlaying;
    }

    @Override
    public void load(){
        loadNativeAd(getAdType(), adUnitId);
    }

    @Override
    public void show(NativeAdDisplayConfig nativeAdDisplayConfig){
        this.isReady = false;
        this.isPlaying = true;
    }

    @Override
    public void hide(){
        this.isPlaying = false;
        // Hiding always triggers the next load right away.
        load();
    }

    @Override
    public void onNativeAdCreated(String adType, String unitId) {
        adStateListener.onNativeAdCreated(adType, unitId);
    }

    @Override
    public void loadNativeAd(String adType, String unitId) {
        adStateListener.loadNativeAd(adType, unitId);
    }

    @Override
    public void onNativeAdLoaded(String adType, String unitId) {
        adStateListener.onNativeAdLoaded(adType, unitId);
        // Ready is set after the outer listener has been notified, and the retry count restarts
        // for the next failure sequence.
        isReady = true;
        retryAttempt = 0;
    }

    @Override
    public void onNativeAdLoadFailed(String adType, String unitId, int errorCode) {
        adStateListener.onNativeAdLoadFailed(adType, unitId, errorCode);

        // Reload the ad with exponentially higher delays up to a maximum delay (in this case 16 seconds)
        retryAttempt++;
        // Attempts 1 to 4 wait 2, 4, 8 and 16 seconds; a fifth straight failure wraps back to 1,
        // so the delay returns to 2 seconds.
        if(retryAttempt > 4){
            retryAttempt = 1;
        }

        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, retryAttempt));
        delayLoad(delayMillis);
    }

    @Override
    public void onNativeAdDisplayed(String adType, String unitId) {
        adStateListener.onNativeAdDisplayed(adType, unitId);
    }

    @Override
    public void onNativeAdHidden(String adType, String unitId, boolean isWatchCompleted) {
        adStateListener.onNativeAdHidden(adType, unitId, isWatchCompleted);
    }

    @Override
    public void onNativeAdClicked(String adType, String unitId) {
        adStateListener.onNativeAdClicked(adType, unitId);
    }
}
