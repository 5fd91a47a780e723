// Stand-in for Facebook Audience Network (not the real SDK): shows a native ad's icon or image;
// the stand-in's images are still, so a listener would hear no playback and is not kept.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MediaView extends ImageView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MediaViewListener listener) {
    }
}
