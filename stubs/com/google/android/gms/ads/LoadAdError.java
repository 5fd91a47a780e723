// Stand-in for Google Mobile Ads (not the real SDK): a failed load, as for an empty ad unit id.
package com.google.android.gms.ads;

public class LoadAdError {
}
