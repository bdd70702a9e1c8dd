// Stand-in for Unity Ads: it never fills an ad.
package com.unity3d.services.banners;

public class UnityBannerSize {

    public UnityBannerSize(int width, int height) {
    }
}
