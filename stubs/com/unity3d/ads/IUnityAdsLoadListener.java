// Stand-in for Unity Ads, an ad service that is not rebuilt here: it serves no ad unless a test
// sets UnityAds.servesAds.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
