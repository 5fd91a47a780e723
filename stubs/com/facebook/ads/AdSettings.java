// Stand-in for Facebook Audience Network (not the real SDK): settings read before initialisation.
package com.facebook.ads;

import android.util.Log;

public class AdSettings {
    public static void setDebugBuild(boolean isDebugBuild) {
        Log.i("AdSettings", "setDebugBuild: " + isDebugBuild);
    }
}
