// Stand-in for Facebook Audience Network: it never fills an ad.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
