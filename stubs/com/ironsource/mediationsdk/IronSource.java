// Stand-in for the IronSource SDK: it never fills an ad.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    public enum AD_UNIT {
        INTERSTITIAL
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
    }

    /**
     * Loads nothing and never calls the listener, unlike IronSource.
     */
    public static void loadInterstitial() {
    }

    public static void showInterstitial(String placementName) {
    }
}
