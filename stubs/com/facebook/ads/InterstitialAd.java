// Stand-in for Facebook Audience Network: it never fills an ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void loadAd(InterstitialLoadAdConfig config) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /**
     * Always false here, unlike Audience Network, which returns true once an ad has loaded.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public static class InterstitialLoadAdConfig {
    }

    public static class InterstitialAdLoadConfigBuilder {

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig();
        }
    }
}
