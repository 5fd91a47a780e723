/*
 * Common lifecycle for a native ad overlay: the first show builds a FrameLayout on the activity's
 * content view and inflates the subclass layout into it, each show then calls inflateAd,
 * adjustSize places the container, and hide removes it.
 */
package com.aldenex.nativead.adview;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aldenex.nativead.NativeAdDisplayConfig;

public abstract class NativeAdViewBase {
    public Activity activity;

    /**
     * Set by findAdView so show builds the container only once.
     */
    protected boolean inited = false;
    protected View adLayout;
    protected FrameLayout adRoot;

    public NativeAdViewBase(Activity activity) {
        this.activity = activity;
    }

    protected abstract int getLayoutResourceId();

    protected abstract void inflateAd();

    protected void findAdView() {
        ViewGroup root = activity.findViewById(android.R.id.content);
        adRoot = new FrameLayout(activity);
        root.addView(adRoot);
        // With adRoot as parent, inflate attaches the layout and returns adRoot, so later lookups
        // search the whole container.
        adLayout = activity.getLayoutInflater().inflate(getLayoutResourceId(), adRoot);
        inited = true;
    }

    protected final void adjustSize(NativeAdDisplayConfig nativeAdDisplayConfig) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adRoot.getLayoutParams();
        layoutParams.width = nativeAdDisplayConfig.getWidth();
        layoutParams.height = nativeAdDisplayConfig.getHeight();
        // Sets left margin x and bottom margin y with top and right 0; for example x 20, y 40
        // gives margins 20, 0, 0, 40.
        layoutParams.setMargins(nativeAdDisplayConfig.getX(), 0, 0, nativeAdDisplayConfig.getY());
        layoutParams.gravity = Gravity.CENTER;

        adRoot.setLayoutParams(layoutParams);
    }

    protected final void show() {
        if (!inited)
            findAdView();
        inflateAd();
    }

    public final void hide() {
        adRoot.removeAllViews();
        ((ViewGroup) activity.findViewById(android.R.id.content)).removeView(adRoot);
    }


}
