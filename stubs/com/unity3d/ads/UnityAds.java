// Stand-in for Unity Ads: it never fills an ad.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public class UnityAds {

    public enum FinishState {
    }

    public enum UnityAdsError {
    }

    public static void addListener(IUnityAdsListener listener) {
    }

    public static void initialize(Context context, String gameId, boolean testMode) {
    }

    /**
     * Always false here; Unity Ads returns true once the placement is ready.
     */
    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity, String placementId) {
    }
}
