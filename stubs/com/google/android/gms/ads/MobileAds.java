// Stand-in for AdMob (Google Mobile Ads), an ad service that is not rebuilt here: it serves no ad
// unless a test sets MobileAds.servesAds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    /** Set by tests only: loads then succeed instead of answering that there is no fill. */
    public static boolean servesAds;

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Passes null where AdMob passes an InitializationStatus.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }
}
