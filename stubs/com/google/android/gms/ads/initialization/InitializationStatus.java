// Stand-in for Google Mobile Ads (not the real SDK): the outcome of initialisation.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
