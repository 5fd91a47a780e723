/*
 * Eager singleton that configures the shared AppsFlyerLib, registers an anonymous conversion
 * listener and starts tracking, all in one init call. afState reduces conversion data to 1 or 0
 * before it reaches the caller's listener, while a failure forwards only the error string. The
 * listener is called without a null check, so init needs a non-null one.
 */
package com.aldenex.appsflyer;

import android.app.Application;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

/**
 * Starts AppsFlyer attribution and turns its conversion data into an attribution state.
 */
public class AppsflyerManager {
    private static final AppsflyerManager instance = new AppsflyerManager();

    public static AppsflyerManager getInstance() {
        return instance;
    }

    public void init(Application application, String devKey, boolean isDebug, AppsflyerReturnListener listener) {
        AppsFlyerLib appsFlyerLib = AppsFlyerLib.getInstance();
        appsFlyerLib.setDebugLog(isDebug);
        appsFlyerLib.init(devKey, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                listener.returnAfState(afState(conversionData));
            }

            @Override
            public void onConversionDataFail(String error) {
                listener.onConversionDataFail(error);
            }
        }, application);
        appsFlyerLib.start(application);
    }

    /**
     * 1 when af_status is "Non-organic", 0 for anything else.
     */
    static int afState(Map<String, Object> conversionData) {
        // Comparing from the literal's side means a missing af_status, where get gives null,
        // yields 0 instead of throwing.
        return "Non-organic".equals(conversionData.get("af_status")) ? 1 : 0;
    }
}
