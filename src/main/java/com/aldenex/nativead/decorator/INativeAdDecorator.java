/*
 * Contract for one native ad source.
 */
package com.aldenex.nativead.decorator;

import com.aldenex.nativead.NativeAdDisplayConfig;

/**
 * Exposes readiness and playing state, load, delayed load, show with a display config, and hide.
 */
public interface INativeAdDecorator {
    boolean isReady();
    boolean isPlaying();
    String getAdType();

    void load();
    void show(NativeAdDisplayConfig nativeAdDisplayConfig);
    void hide();
    void delayLoad(long delayMillis);
}
