/*
 * Base MAX listener for one ad unit. Subclasses decide how to load and show, and whether to retry.
 * These callbacks drive the cycle: a successful load zeroes retryAttempt, and a failed one posts
 * load() again after a growing delay when isNeedRetry allows. A hidden ad, or one that could not
 * be displayed, requests the next ad at once.
 */
package com.aldenex.applovinmax;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

/**
 * Shared base of the MAX ad decorators: a failed load is retried when the ad asks for it, and a
 * hidden or failed-to-display ad loads the next one.
 */
public abstract class AdDecorator implements MaxAdListener {
    private static final String TAG = "AdDecorator";

    protected String adUnitId;
    protected Activity activity;
    protected IAdStateListener adStateListener;

    protected int retryAttempt;

    public AdDecorator(String adUnitId, Activity activity, IAdStateListener adStateListener) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.adStateListener = adStateListener;
    }

    public abstract void load();

    public abstract boolean isReady();

    public abstract void show();

    public abstract String getAdType();

    public abstract boolean isNeedRetry();

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Zeroed so that the next failure starts the cycle at 2 s again.
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.i(TAG, "onAdLoadFailed: adType = " + getAdType() + " adUnitId = " + adUnitId + " errorCode is " + error.getCode());
        if (isNeedRetry()) {
            // Delays of 2, 4, 8 and 16 seconds, then 2 again, as in NativeAdStateDecoratorBase.
            retryAttempt = retryAttempt % 4 + 1;
            // Trace: after the fourth failure retryAttempt is 4, so 4 % 4 + 1 = 1 and 1 << 1 gives
            // 2 s. The no-argument Handler binds to the calling thread's Looper, so this callback
            // must arrive on a looper thread, as the stubs' main-looper delivery does.
            new Handler().postDelayed(this::load, TimeUnit.SECONDS.toMillis(1L << retryAttempt));
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        load();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        load();
    }
}
