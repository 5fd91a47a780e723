// Stand-in for AppLovin MAX (not the real SDK): callbacks of every MAX ad.
package com.applovin.mediation;

/**
 * No onAdClicked here, unlike the MAX listener, which also declares it.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}
