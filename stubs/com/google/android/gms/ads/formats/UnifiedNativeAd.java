// Stand-in for Google Mobile Ads (not the real SDK): a loaded test native ad with a headline, a
// body, an icon and a main image.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * Gives fixed test text and solid colour images, unlike the SDK's abstract class, whose values
 * come from the served ad.
 */
public class UnifiedNativeAd {
    private final String adUnitId;
    private boolean destroyed;

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return destroyed ? null : "Test ad " + adUnitId;
    }

    public String getBody() {
        return destroyed ? null : "Test ad body";
    }

    public Image getIcon() {
        return destroyed ? null : new Image(new ColorDrawable(Color.BLUE));
    }

    public MediaContent getMediaContent() {
        return destroyed ? null : new MediaContent(new ColorDrawable(Color.rgb(255, 152, 0)));
    }

    public void destroy() {
        destroyed = true;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
