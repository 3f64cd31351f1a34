// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here: it serves no ad
// unless a test sets MobileAds.servesAds.
package com.google.android.gms.ads;

/**
 * Holds only a message here; AdMob's AdError also carries a code and a domain.
 */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
