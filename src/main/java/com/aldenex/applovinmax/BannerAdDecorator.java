/*
 * Shows a banner from the AppLovin MAX SDK pinned to the bottom of the activity's content view,
 * and loads it as soon as it is built. The constructor sizes and attaches the view, then load()
 * requests an ad and tells the state listener; the SDK calls back into this object as its
 * listener. A visible flag, written at once on the calling thread, records the wanted state, while
 * the view changes themselves are posted to the UI thread.
 */
package com.aldenex.applovinmax;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

public class BannerAdDecorator extends AdDecorator implements MaxAdViewAdListener {

    /**
     * Set false by the first onAdLoaded, so later auto-refresh loads don't re-apply the
     * visibility.
     */
    private boolean isFirstLoad = true;

    /**
     * Wanted visibility; starts true because a newly added view is visible by default.
     */
    private boolean visible = true;

    private MaxAdView adView;

    public BannerAdDecorator(String adUnitId, Activity activity, IAdStateListener adStateListener) {
        super(adUnitId, activity, adStateListener);
        adView = new MaxAdView(adUnitId, activity);
        adView.setListener(this);

        // The height comes from a dimension resource, converted to pixels and truncated to int;
        // the width fills the parent.
        int height = (int) activity.getResources().getDimension(R.dimen.max_banner_height);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.BOTTOM;
        params.setLayoutDirection(Gravity.BOTTOM);
        adView.setLayoutParams(params);

        // The banner is added on top of the activity's content frame; addView touches the view
        // tree, so the constructor must run on the UI thread.
        ViewGroup view = activity.findViewById(android.R.id.content);
        view.addView(adView);
        load();
    }

    @Override
    public void load() {
        adView.loadAd();
        adStateListener.loadAd(getAdType(), adUnitId);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        super.onAdLoaded(ad);
        // Show or hide each act only when the flag differs from the wanted state, so repeated
        // calls post nothing.
        if(isFirstLoad){
            onFirstLoad();
        }
    }

    private void onFirstLoad() {
        isFirstLoad = false;
        if(visible){
            show();
        }
        else {
            hide();
        }
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {

    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {

    }

    /**
     * A banner counts as always ready, since its view exists from construction.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void show() {
        // The flag changes at once, so a show() right after a hide() is not lost while the posted
        // runnables wait for the UI thread.
        if (!visible) {
            visible = true;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adView.setVisibility(View.VISIBLE);
                    adView.startAutoRefresh();
                }
            });
        }
    }

    public void hide() {
        if (visible) {
            visible = false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adView.setVisibility(View.GONE);
                    adView.stopAutoRefresh();
                }
            });
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        super.onAdHidden(ad);
        adStateListener.onAdHidden(getAdType(), ad.getAdUnitId(), true);
    }

    @Override
    public String getAdType() {
        return "BannerAd";
    }

    @Override
    public boolean isNeedRetry() {
        return false;
    }
}
