/*
 * Receives notice when a native ad finishes loading, by type and unit.
 */
package com.aldenex.nativead;

public interface INativeAdListener {
    void onNativeAdLoaded(String adType, String adUnitId);
}
