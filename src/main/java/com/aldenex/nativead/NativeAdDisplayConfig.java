/*
 * Public fields named exactly as the display JSON keys, with plain getters; the tests show Width
 * and Height becoming the ad container's size, X its left margin and Y its bottom margin.
 */
package com.aldenex.nativead;

import java.io.Serializable;

/**
 * JSON model of where and how a native ad is shown: its size and offset in pixels, and the view
 * type (0 = small, 1 = medium).
 */
public class NativeAdDisplayConfig implements Serializable {
    public int Width;
    public int Height;
    public int X;
    public int Y;
    public int AdViewType;

    public int getWidth() {
        return Width;
    }

    public int getHeight() {
        return Height;
    }

    public int getX() {
        return X;
    }

    public int getY() {
        return Y;
    }

    public int getAdViewType() {
        return AdViewType;
    }
}
