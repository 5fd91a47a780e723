/*
 * Shows a Facebook native ad in a small layout. inflateAd fills the shared views through the base,
 * then registers the text, icon and call-to-action views for clicks and tags each with its
 * component role.
 */
package com.aldenex.nativead.adview;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.aldenex.nativead.R;

import java.util.ArrayList;
import java.util.List;

public class FacebookSmallNativeAdView extends FacebookNativeAdViewBase {
    private MediaView nativeAdMedia;

    public FacebookSmallNativeAdView(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.facebook_small_native_ad_view;
    }

    @Override
    protected void findAdView() {
        super.findAdView();
        // Passed as the media view on registration, but not added to the clickable list.
        nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
    }

    protected void inflateAd() {
        super.inflateAd();

        // Register the ad views to allow for clicking.
        registerViewForInteraction();
    }

    /**
     * Six views go in the clickable list; nativeAdMedia is passed only as the media view, not as a
     * clickable view.
     */
    protected void registerViewForInteraction() {
        // Create a list of clickable view
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdBody);
        clickableViews.add(sponsoredLabel);
        clickableViews.add(nativeAdSocialContext);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdCallToAction);

        // Register the clickable views to listen for clicks.
        nativeAd.registerViewForInteraction(
                adLayout, nativeAdMedia, nativeAdIcon, clickableViews);

        // Tag views
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        // The icon, title, body, social context and call-to-action are tagged with their ad
        // component roles after registration; sponsoredLabel is clickable but gets no tag.
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }
}
