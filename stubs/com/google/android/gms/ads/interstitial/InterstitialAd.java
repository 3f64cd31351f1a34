// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here: it serves no ad
// unless a test sets MobileAds.servesAds.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback loadCallback) {
        // The ad unit id is ignored; whether an ad loads hangs on servesAds alone.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.servesAds) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError("No fill"));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** The ad appears after this call returns: shown, then dismissed, to the callback set by then. */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                // Dismissal follows showing at once, whereas AdMob waits for the user to close the
                // ad.
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
