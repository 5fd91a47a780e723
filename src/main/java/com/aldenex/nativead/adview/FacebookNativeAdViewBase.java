/*
 * Shared base for Facebook native ad views: show stores the ad, NativeAdViewBase finds the views
 * once and calls inflateAd, then the container is sized. findAdView looks up the common text,
 * icon, call-to-action and ad-choices views; inflateAd clears any earlier registration and fills
 * them; subclasses add a media view and implement registerViewForInteraction.
 */
package com.aldenex.nativead.adview;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.aldenex.nativead.NativeAdDisplayConfig;
import com.aldenex.nativead.R;

public abstract class FacebookNativeAdViewBase extends NativeAdViewBase {

    protected NativeAdLayout nativeAdLayout;
    protected AdOptionsView adOptionsView;
    protected LinearLayout adChoicesContainer;
    protected NativeAd nativeAd;
    MediaView nativeAdIcon;
    TextView nativeAdTitle;
    TextView nativeAdBody;
    TextView sponsoredLabel;
    TextView nativeAdSocialContext;
    Button nativeAdCallToAction;

    public FacebookNativeAdViewBase(Activity activity) {
        super(activity);
    }

    protected void findAdView() {
        super.findAdView();
        nativeAdLayout = adLayout.findViewById(R.id.native_ad_view);
        adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
        nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
        sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);
    }
    protected void inflateAd() {
        // Clears any view registration this ad already holds before the subclass registers it
        // again.
        nativeAd.unregisterView();

        // Add the Ad Choices icon
        if (adChoicesContainer != null) {
            adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
            // Emptied first so repeated inflation leaves a single options view at index 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdHeadline());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
    }

    abstract protected void registerViewForInteraction();

    public void show(NativeAd nativeAd, NativeAdDisplayConfig adDisplayConfig) {
        // Set before super.show, whose inflateAd call reads it.
        this.nativeAd = nativeAd;
        super.show();
        adjustSize(adDisplayConfig);
    }

}
