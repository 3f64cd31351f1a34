// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here: it serves no ad
// unless a test sets MobileAds.servesAds.
package com.google.android.gms.ads;

/**
 * Lacks AdMob's onAdOpened, onAdClosed and onAdImpression.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }
}
