/*
 * Fills a medium AdMob native layout that adds a media view to the icon, headline and body handled
 * by AdmobNativeAdViewBase.
 */
package com.aldenex.nativead.adview;

import android.app.Activity;

import com.google.android.gms.ads.formats.MediaView;
import com.aldenex.nativead.R;

public class AdmobMediumNativeAdView extends AdmobNativeAdViewBase {
    MediaView media_view;

    public AdmobMediumNativeAdView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.admob_medium_native_ad_view;
    }

    @Override
    protected void findAdView() {
        super.findAdView();
        media_view = adLayout.findViewById(R.id.media_view);
    }

    @Override
    protected void inflateAd() {
        // Runs before super.inflateAd so the media view is already set on native_ad_view when the
        // base ends with setNativeAd.
        media_view.setMediaContent(nativeAd.getMediaContent());
        native_ad_view.setMediaView(media_view);
        super.inflateAd();
    }

}
