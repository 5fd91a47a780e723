/*
 * Shows a Facebook native ad in a medium layout that includes a media view. After the base finds
 * the shared views, findAdView also looks up the media view and attaches a listener that only logs
 * playback events; inflateAd fills the shared text and then registers the views so taps on them
 * count as ad clicks. The listener keeps no fields and changes no view.
 */
package com.aldenex.nativead.adview;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.aldenex.nativead.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A view holder for expanding a single native ad into a modest sized {@code NativeAdLayout}
 */
public class FacebookMediumNativeAdView extends FacebookNativeAdViewBase {
    private static final String TAG = FacebookMediumNativeAdView.class.getSimpleName();

    private MediaView nativeAdMedia;

    /**
     * Create a new instance of the holder.
     */
    public FacebookMediumNativeAdView(Activity activity) {
        super (activity);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.facebook_medium_native_ad_view;
    }

    @Override
    protected void findAdView() {
        super.findAdView();
        // Looked up after super.findAdView because adLayout is only set by the base.
        nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
        nativeAdMedia.setListener(getMediaViewListener());
    }

    protected void inflateAd() {
        // Text is filled before registration; the base also clears this ad's earlier view
        // registration first.
        super.inflateAd();

        // Register the ad views to allow for clicking.
        registerViewForInteraction();
    }

    /**
     * Passes adLayout as the ad's container, nativeAdMedia as its media view and nativeAdIcon as
     * its icon view; unlike the small view, the media view is also in the clickable list, so taps
     * on the video or image are handled as clicks too.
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
        clickableViews.add(nativeAdMedia);

        // Register the clickable views to listen for clicks.
        nativeAd.registerViewForInteraction(
                adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Each callback writes one info line under this class's tag and does nothing else.
     */
    private static MediaViewListener getMediaViewListener() {
        return new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float volume) {
                Log.i(TAG, "MediaViewEvent: Volume " + volume);
            }

            @Override
            public void onPause(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: Paused");
            }

            @Override
            public void onPlay(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: Play");
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: FullscreenBackground");
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: FullscreenForeground");
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: ExitFullscreen");
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: EnterFullscreen");
            }

            @Override
            public void onComplete(MediaView mediaView) {
                Log.i(TAG, "MediaViewEvent: Completed");
            }
        };
    }
}
