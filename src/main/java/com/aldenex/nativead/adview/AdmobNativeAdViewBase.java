/*
 * Binds an AdMob UnifiedNativeAd to a layout: show stores the ad, lets NativeAdViewBase look up
 * the views once and fill them through inflateAd, then sizes the container. Subclasses pick the
 * layout and may add views, calling the super methods so the shared views are found and
 * setNativeAd still runs last.
 */
package com.aldenex.nativead.adview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.aldenex.nativead.NativeAdDisplayConfig;
import com.aldenex.nativead.R;

public abstract class AdmobNativeAdViewBase extends NativeAdViewBase {
    private static final String TAG = AdmobNativeAdViewBase.class.getSimpleName();

    protected UnifiedNativeAdView native_ad_view;
    protected ImageView icon;
    protected TextView primary;
    protected TextView body;

    UnifiedNativeAd nativeAd;

    public AdmobNativeAdViewBase(Activity activity) {
        super(activity);
    }

    public final void show(UnifiedNativeAd nativeAd, NativeAdDisplayConfig adSizeParam) {
        // Stored before super.show because inflateAd reads it.
        this.nativeAd = nativeAd;
        super.show();
        // Sizing comes after show because adRoot only exists once findAdView has run.
        adjustSize(adSizeParam);
    }

    @Override
    protected void findAdView() {
        super.findAdView();

        native_ad_view = adLayout.findViewById(R.id.native_ad_view);
        icon = adLayout.findViewById(R.id.icon);
        primary = adLayout.findViewById(R.id.primary);
        body = adLayout.findViewById(R.id.body);
    }

    @Override
    protected void inflateAd() {
        // With no icon or no drawable the icon is GONE, so it takes no layout space.
        if (nativeAd.getIcon() == null || nativeAd.getIcon().getDrawable() == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        primary.setText(nativeAd.getHeadline());
        native_ad_view.setHeadlineView(primary);

        body.setText(nativeAd.getBody());
        native_ad_view.setBodyView(body);

        native_ad_view.setNativeAd(nativeAd);
    }
}
