/*
 * Routes native ads across the AdMob and Audience Network SDKs through one process-wide instance.
 * init() runs once: it parses the unit config JSON with Gson, starts each network SDK that is
 * needed, and builds one decorator per provider entry, passing itself as their state listener.
 * Show and hide calls go, on the UI thread, to the first decorator in config order that is ready
 * or playing. State callbacks from the decorators are logged when logging is on, and only a
 * finished load is passed on to the caller's listener.
 */
package com.aldenex.nativead;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.aldenex.nativead.decorator.AdmobNativeAdStateDecorator;
import com.aldenex.nativead.decorator.FacebookNativeAdStateDecorator;
import com.aldenex.nativead.decorator.INativeAdDecorator;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager implements INativeAdManager, INativeAdStateListener {
    private static final String TAG = "NativeAdManager";
    /**
     * Created eagerly when the class loads, so getInstance never returns null; the fields stay
     * unset until init.
     */
    private static NativeAdManager instance = new NativeAdManager();
    /**
     * Guards every public method: before init the decorator list is null, so each query returns
     * false and each command returns early.
     */
    boolean isInited = false;

    public static NativeAdManager getInstance() {
        return instance;
    }

    Activity activity;
    NativeAdUnitConfig nativeAdUnitConfig;
    INativeAdListener nativeAdListener;
    boolean isDebugEnable;
    boolean isLogEnable;
    /**
     * Holds the decorators in the order the providers appear in the config; that order decides
     * which one is shown first.
     */
    List<INativeAdDecorator> nativeAdDecorators;

    @Override
    public void init(Activity activity, String nativeAdUnitConfigJson, INativeAdListener nativeAdListener, boolean isLogEnable, boolean isDebugEnable) {
        // Later calls are ignored, even with a different activity or config. The flag is set only
        // after initialize returns, so if that throws, the next init starts again from scratch.
        if (!isInited) {
            Log.i(TAG, "init: nativeAdUnitConfigJson is :" + nativeAdUnitConfigJson);
            this.activity = activity;
            this.nativeAdUnitConfig = new Gson().fromJson(nativeAdUnitConfigJson, NativeAdUnitConfig.class);
            this.nativeAdListener = nativeAdListener;
            this.isLogEnable = isLogEnable;
            this.isDebugEnable = isDebugEnable;
            this.initialize();
            this.isInited = true;
        }
    }

    private void initialize() {
        // The config needs a Providers list, and each entry needs a Provider name; a missing one
        // throws here or at the switch.
        this.nativeAdDecorators = new ArrayList<>(nativeAdUnitConfig.Providers.size());
        boolean isFacebookAudienceNetworkInitialized = false;
        boolean isAdmobInitialized = false;
        for (NativeAdUnitConfig.NativeAdUnit nativeAdUnit : nativeAdUnitConfig.Providers) {
            // Provider names match regardless of case, e.g. "AdMob" becomes "admob"; a name
            // matching neither constant falls through and adds no decorator.
            switch (nativeAdUnit.Provider.toLowerCase()) {
                case NativeAdType.admob:
                    // The two local flags start each network's SDK at most once, even when several
                    // entries share a provider, while each entry still gets its own decorator.
                    if (!isAdmobInitialized) {
                        // The completion callback is empty, so decorators are created without
                        // waiting for the SDK to finish starting.
                        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {

                            }
                        });
                        isAdmobInitialized = true;
                    }
                    this.nativeAdDecorators.add(new AdmobNativeAdStateDecorator(nativeAdUnit.Params.SlotId, activity, this));
                    break;
                case NativeAdType.facebook:
                    if (!isFacebookAudienceNetworkInitialized) {
                        AdSettings.setDebugBuild(isDebugEnable);
                        AudienceNetworkAds.buildInitSettings(activity)
                                .withInitListener(new AudienceNetworkAds.InitListener() {
                                    @Override
                                    public void onInitialized(AudienceNetworkAds.InitResult initResult) {

                                    }
                                })
                                .initialize();
                        isFacebookAudienceNetworkInitialized = true;
                    }
                    this.nativeAdDecorators.add(new FacebookNativeAdStateDecorator(nativeAdUnit.Params.SlotId, activity, this));
                    break;
            }
        }
    }

    @Override
    public boolean isNativeAdReady() {
        if (!isInited) return false;

        for (INativeAdDecorator iNativeAdDecorator : this.nativeAdDecorators) {
            if (iNativeAdDecorator.isReady()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isNativeAdPlaying() {
        if (!isInited) return false;

        for (INativeAdDecorator iNativeAdDecorator : this.nativeAdDecorators) {
            if (iNativeAdDecorator.isPlaying()) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void showNativeAd(String nativeAdDisplayConfigJson) {
        if (!isInited) return;

        // A native ad already on screen makes the call a no-op rather than replacing it.
        if (this.isNativeAdPlaying()) {
            return;
        }

        // The display config is parsed on the calling thread; only the view work is posted.
        NativeAdDisplayConfig nativeAdDisplayConfig = new Gson().fromJson(nativeAdDisplayConfigJson, NativeAdDisplayConfig.class);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked again when the runnable runs, so the first ready decorator
                // at that moment wins. For example, with providers [admob, facebook] and only
                // facebook loaded, facebook shows; if none is ready, nothing happens.
                for (INativeAdDecorator iNativeAdDecorator : nativeAdDecorators) {
                    if (iNativeAdDecorator.isReady()) {
                        iNativeAdDecorator.show(nativeAdDisplayConfig);
                        break;
                    }
                }

            }
        });

    }

    @Override
    public void hideNativeAd() {
        if (!isInited) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides only the first playing decorator in config order.
                for (INativeAdDecorator iNativeAdDecorator : nativeAdDecorators) {
                    if (iNativeAdDecorator.isPlaying()) {
                        iNativeAdDecorator.hide();
                        break;
                    }
                }
            }
        });


    }

    @Override
    public void onNativeAdCreated(String nativeAdType, String adUnitId) {
        if (isLogEnable)
            Log.i(TAG, "onNativeAdCreated: adType = " + nativeAdType + " adUnitId = " + adUnitId);
    }

    @Override
    public void loadNativeAd(String nativeAdType, String adUnitId) {
        if (isLogEnable)
            Log.i(TAG, "loadNativeAd: adType = " + nativeAdType + " adUnitId = " + adUnitId);
    }

    @Override
    public void onNativeAdLoaded(String nativeAdType, String adUnitId) {
        if (isLogEnable)
            Log.i(TAG, "onNativeAdLoaded: adType = " + nativeAdType + " adUnitId = " + adUnitId);
        // The only callback passed on to the caller; a null nativeAdListener from init makes this
        // throw.
        this.nativeAdListener.onNativeAdLoaded(nativeAdType, adUnitId);
    }

    @Override
    public void onNativeAdLoadFailed(String nativeAdType, String adUnitId, int errorCode) {
        if (isLogEnable)
            Log.i(TAG, "onNativeAdLoadFailed: adType = " + nativeAdType + " adUnitId = " + adUnitId + " errorCode is " + errorCode);
    }

    @Override
    public void onNativeAdDisplayed(String nativeAdType, String adUnitId) {
        if (isLogEnable)
            Log.i(TAG, "onNativeAdDisplayed: adType = " + nativeAdType + " adUnitId = " + adUnitId);
    }

    @Override
    public void onNativeAdHidden(String nativeAdType, String adUnitId, boolean isWatchCompleted) {
        if (isLogEnable)
            Log.i(TAG, "onNativeAdHidden: adType = " + nativeAdType + " adUnitId = " + adUnitId + " isWatchCompleted " + isWatchCompleted);
    }

    @Override
    public void onNativeAdClicked(String nativeAdType, String adUnitId) {
        if (isLogEnable)
            Log.i(TAG, "onNativeAdClicked: adType = " + nativeAdType + " adUnitId = " + adUnitId);
    }
}
