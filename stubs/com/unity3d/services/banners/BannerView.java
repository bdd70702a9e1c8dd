// Stand-in for Unity Ads: it never fills an ad. A real View that stays empty.
package com.unity3d.services.banners;

import android.app.Activity;
import android.view.View;

public class BannerView extends View {

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void setListener(IListener listener) {
    }

    public void load() {
    }

    public void destroy() {
    }

    public interface IListener {

        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
