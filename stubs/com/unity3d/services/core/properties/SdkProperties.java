// Stand-in for Unity Ads, an ad service that is not rebuilt here: it serves no ad unless a test
// sets UnityAds.servesAds.
package com.unity3d.services.core.properties;

public class SdkProperties {
    /**
     * Empty here; the real SDK toggles its debug logging.
     */
    public static void setDebugMode(boolean debugMode) {
    }
}
