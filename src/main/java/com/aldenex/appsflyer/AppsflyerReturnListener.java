/*
 * AppsflyerManager calls returnAfState on conversion success and onConversionDataFail with the
 * library's error text.
 */
package com.aldenex.appsflyer;

/**
 * Receives the attribution result: 1 for a non-organic install, 0 otherwise.
 */
public interface AppsflyerReturnListener {
    void returnAfState(int af);

    void onConversionDataFail(String error);
}
