/*
 * Small AdMob native ad view: only the icon, headline and body filled by the base, inflated into
 * the small layout.
 */
package com.aldenex.nativead.adview;

import android.app.Activity;

import com.aldenex.nativead.R;

public class AdmobSmallNativeAdView extends AdmobNativeAdViewBase {
    private static final String TAG = AdmobSmallNativeAdView.class.getSimpleName();

    public AdmobSmallNativeAdView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.admob_small_native_ad_view;
    }

    @Override
    protected void inflateAd() {
        // Adds nothing to the base binding.
        super.inflateAd();
    }

}
