/*
 * Acts as the app-wide ad hub. At start it sets up OneSignal and the app-open manager, then reads
 * ad unit ids from the Firebase "AppADS" node and builds AdMob and Facebook banners and
 * interstitials, which it keeps in its fields. Activities reach it through getApplicationContext()
 * and ask for a banner in a RelativeLayout, or for an interstitial for the splash, category or
 * channel screen. Each request reads its own node once, picks the network from "AdType", and then
 * either shows an instance held in the fields or calls the IronSource, Unity or PollFish SDK
 * directly. The reads are asynchronous, so a request can arrive before the ids do. It then finds a
 * field still null or an ad not yet loaded, and shows nothing.
 */
package com.lorvalin.livechannlsarabic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ironsource.mediationsdk.IronSource;
import com.lorvalin.livechannlsarabic.Adapters.AppOpenManager;
import com.onesignal.OneSignal;
import com.pollfish.main.PollFish;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class MyApplication extends Application {
    /**
     * Holds the current AdMob banner. Each Banner_Check run replaces it, and ShowBanner_Check
     * moves it into whichever activity layout asks for a banner.
     */
    private AdView mAdViewAdMob;
    private com.facebook.ads.AdView mAdViewFacebook;
    /**
     * Holds the Unity banner bound to the activity of the last unity-type request. It is destroyed
     * and rebuilt on each such request.
     */
    private BannerView mAdViewUnity;
    /**
     * All three screen kinds share this interstitial. Show requests display it only when
     * isLoaded() reports true.
     */
    private InterstitialAd mInterstitialAd;
    private com.facebook.ads.InterstitialAd mInterstitialFacebook;
    public AppOpenManager appOpenManager;
    private RelativeLayout relativeLayout;
    private Activity activity;
    /**
     * Static copy of the application context, read through getAppContext(). It is null until
     * onCreate runs.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the SDK setup below, so getAppContext() already returns it if any later
        // step calls it.
        context = getApplicationContext();
        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // Each of the four calls below reads its node once; the show requests read them again.
        appOpenManager = new AppOpenManager(this);
        // All three id loaders read the whole "AppADS" node, so each round rebuilds the
        // interstitials three times, and the last callback to run decides which ids stay in
        // mInterstitialAd and mInterstitialFacebook.
        Splash_Interstitial_Ids();
        Category_Interstitial_Ids();
        Channel_Interstitial_Ids();
        // Builds the banners before the first ShowBanner call. Without them that call returns
        // early, because the banner fields would still be null.
        SetBannerId();
    }

    private void Banner_Check(String admobBannerID, String fanBannerID) {
        // initialize admob Banner
        MobileAds.initialize(MyApplication.this);
        // A new AdView replaces the field on every call. A layout that still holds the old
        // instance keeps it until ShowBanner_Check clears the layout and adds the current one.
        mAdViewAdMob = new AdView(this);
        mAdViewAdMob.setAdSize(AdSize.SMART_BANNER);
        mAdViewAdMob.setAdUnitId(admobBannerID);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        mAdViewAdMob.loadAd(adRequest);
        // Loading starts before this listener is attached. Both callbacks only call the
        // superclass, so load results change nothing here.
        mAdViewAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        // end admob Banner
        // initialize Facebook Banner
        AudienceNetworkAds.initialize(this);
        // BANNER_HEIGHT_50 gives the Facebook banner a fixed 50dp height, while the AdMob banner
        // uses SMART_BANNER sizing.
        mAdViewFacebook = new com.facebook.ads.AdView(this, fanBannerID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        mAdViewFacebook.loadAd();
        // end Facebook Banner
    }

    /**
     * Each call reads "BannerAd" once and builds one set of banners.
     */
    private void SetBannerId() {
        // fetch the banner ad unit ids
        FirebaseDatabase.getInstance().getReference("AppADS").child("BannerAd").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // If the AdmobBanner or FanBanner child is missing, getValue() returns null and
                // toString() throws inside this callback, so no banner is built.
                String admobBannerID = snapshot.child("AdmobBanner").getValue().toString();
                String fanBannerID = snapshot.child("FanBanner").getValue().toString();
                Banner_Check(admobBannerID, fanBannerID);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    // Puts the banner of the given ad type [admob][facebook][unity] into the given layout
    private void ShowBanner_Check(String adType, String unityBannerID, Activity activity, RelativeLayout relativeLayout) {
        // Banner Ads Control
        SetBannerId();
        // Matching is exact and case-sensitive. An AdType other than admob, facebook or unity
        // leaves the layout untouched.
        if (adType.equals("admob")) {
            // Start Admob Banner
            if (mAdViewAdMob == null) {
                // Reached when no BannerAd read has finished yet, for example on the first resume
                // right after launch. The return also skips every later branch.
                return;
            }
            // Google Banner Ads Control
            if (mAdViewAdMob.getParent() != null) {
                ((ViewGroup) mAdViewAdMob.getParent()).removeView(mAdViewAdMob);
            }
            // Add the Google Ads Banner to the main layout of our activity.
            relativeLayout.removeAllViews();
            // A View can have only one parent, so the banner is first detached from the previous
            // activity's layout. removeAllViews() then drops any banner this layout already held,
            // so the layout shows at most one banner.
            relativeLayout.addView(mAdViewAdMob);
            relativeLayout.invalidate();
            // End Admob Banner
        }

        if (adType.equals("facebook")) {
            // Start Facebook Banner
            if (mAdViewFacebook == null) {
                return;
            }
            // Same detach-then-add steps as for AdMob, because one Facebook AdView is shared by
            // every activity that asks for it.
            if (mAdViewFacebook.getParent() != null) {
                ((ViewGroup) mAdViewFacebook.getParent()).removeView(mAdViewFacebook);
            }
            relativeLayout.removeAllViews();
            relativeLayout.addView(mAdViewFacebook);
            // End Facebook Banner
        }

        if (adType.equals("unity")) {
            // Start Unity Banner
            UnityBannerListener unityBannerListener = new UnityBannerListener();
            UnityBannerSize unityBannerSize = new UnityBannerSize(320, 50);
            // A new Unity banner is built on each call, bound to this activity, once the old one is
            // destroyed.
            if (mAdViewUnity != null) mAdViewUnity.destroy();
            // The banner uses the Unity id from this request and is bound to the requesting
            // activity, not to the application context.
            mAdViewUnity = new BannerView(activity, unityBannerID, unityBannerSize);
            mAdViewUnity.setListener(unityBannerListener);
            // Unity Banner Ads Control
            if (mAdViewUnity == null) {
                return;
            }
            if (mAdViewUnity.getParent() != null) {
                ((ViewGroup) mAdViewUnity.getParent()).removeView(mAdViewUnity);
            }
            // Add the Unity Banner to the main layout of our activity.
            relativeLayout.removeAllViews();
            relativeLayout.addView(mAdViewUnity);
            relativeLayout.invalidate();
            // Load banner
            mAdViewUnity.load();
            // End Unity Banner
        }
    }

    /**
     * Reads "BannerAd" once, so nothing keeps the given activity and layout after the banner is
     * placed; callers ask again on every resume.
     */
    public void ShowBanner(RelativeLayout relativeLayout, Activity activity) {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference bannerReference = firebaseDatabase.getReference("AppADS").child("BannerAd");
        bannerReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // AdType picks the network and UnityBanner supplies the Unity id; the AdMob and
                // Facebook ids come from SetBannerId's separate read. A missing child here throws
                // in toString(), and the layout stays as it was.
                String adType = snapshot.child("AdType").getValue().toString();
                String unityBannerID = snapshot.child("UnityBanner").getValue().toString();
                ShowBanner_Check(adType, unityBannerID, activity, relativeLayout);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    private void Interstitial_Check(String admobInterstitialID, String fanInterstitialID, String unityGameID, Boolean unityTestmode) {
        // start check interstitial id
        // admob Interstitial Ad
        MobileAds.initialize(MyApplication.this);
        // Each call puts a new, unloaded interstitial in the field and drops any ad an earlier
        // call loaded. A show that follows soon after finds isLoaded() false and skips.
        mInterstitialAd = new InterstitialAd(MyApplication.this);
        mInterstitialAd.setAdUnitId(admobInterstitialID);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdClosed() {
                // After the user closes an ad, a fresh request starts on the same instance, so the
                // next show can find one loaded.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // Facebook Interstitial Ad
        AudienceNetworkAds.initialize(MyApplication.this);
        mInterstitialFacebook = new com.facebook.ads.InterstitialAd(MyApplication.this, fanInterstitialID);
        // Only onInterstitialDisplayed acts. Every other event, including load errors, is ignored.
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // The next Facebook ad starts loading as soon as the current one is displayed.
                mInterstitialFacebook.loadAd();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        mInterstitialFacebook.loadAd(mInterstitialFacebook.buildLoadAdConfig().withAdListener(listener).build());
        mInterstitialFacebook.loadAd();
        // Unity Interstitial Ad
        UnityAds.addListener(new UnityAdsListener());
        // Unity is set up with the game id and test flag read from AppID. Interstitials are later
        // shown by placement id through UnityAds.show.
        UnityAds.initialize(MyApplication.this, unityGameID, unityTestmode);
        // end check interstitial id
    }

    private void Interstitial_Show_Check(String adType, Boolean visible, String ironSourceInterstitialID, String unityInterstitialID, Activity activity, String pollfishId) {
        // These calls read the ids again on every show, so the interstitials are rebuilt after
        // each request.
        Splash_Interstitial_Ids();
        Category_Interstitial_Ids();
        Channel_Interstitial_Ids();
        // The ad is shown only when Visible is true; false skips every network. If the Visible
        // child is missing, visible is null and equals() throws.
        if (visible.equals(true)) {
            // Interstitial Ads Control
            if (adType.equals("admob")) {
                // Start Admob Interstitial Ad
                if (mInterstitialAd != null
                        && mInterstitialAd.isLoaded()) {
                    // Shows an ad only if it has finished loading. Otherwise the request is
                    // dropped, not queued.
                    mInterstitialAd.show();
                }
            }

            if (adType.equals("facebook")) {
                // Start FaceBook Interstitial Ad
                if (mInterstitialFacebook != null
                        && mInterstitialFacebook.isAdLoaded()) {
                    mInterstitialFacebook.show();
                }
                // End FaceBook Interstitial Ad
            }

            // IronSource is set up and its interstitial loaded by the splash screen. Here the id
            // is passed as the placement name, and nothing checks first that an ad is ready.
            if (adType.equals("ironsource")) {
                // Start IronSource Interstitial Ad
                IronSource.showInterstitial(ironSourceInterstitialID);
                // End IronSource Interstitial Ad
            }

            // UnityAds.isReady guards the show, so a placement that has not loaded yet is skipped.
            if (adType.equals("unity")) {
                // Start Unity Interstitial Ad
                if (UnityAds.isReady(unityInterstitialID))
                    UnityAds.show(activity, unityInterstitialID);
                // End Unity Interstitial Ad
            }

            if (adType.equals("pollfish")) {
                // On every pollfish request, PollFish is set up with the given id in reward mode,
                // bound to the requesting activity, and shown at once.
                PollFish.ParamsBuilder paramsBuilder = new PollFish.ParamsBuilder(pollfishId)
                        .rewardMode(true)
                        .build();

                PollFish.initWith(activity, paramsBuilder);
                PollFish.show();
            }

        }
    }

    /**
     * Reads the whole AppADS node because it needs both the SplachInterstitial ids and the Unity
     * settings under AppID.
     */
    private void Splash_Interstitial_Ids() {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference adsReference = firebaseDatabase.getReference("AppADS");
        adsReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String admobInterstitialID = snapshot.child("SplachInterstitial").child("AdmobInterId").getValue().toString();
                String fanInterstitialID = snapshot.child("SplachInterstitial").child("FanInterId").getValue().toString();
                String unityGameID = snapshot.child("AppID").child("UnityGameID").getValue().toString();
                // The cast needs UnityTestMode to be stored as a boolean; a string value there
                // throws ClassCastException.
                Boolean unityTestmode = (Boolean) snapshot.child("AppID").child("UnityTestMode").getValue();
                Interstitial_Check(admobInterstitialID, fanInterstitialID, unityGameID, unityTestmode);
            }

            // A failed read leaves the current interstitials in place.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Reads the node once, so a later change shows no interstitial on an activity that has closed.
     */
    public void Splash_Interstitial_Show(Activity activity) {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference interstitialReference = firebaseDatabase.getReference("AppADS").child("SplachInterstitial");
        interstitialReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // All five children must exist. A missing string child makes toString() throw, so
                // this request shows no interstitial.
                String adType = snapshot.child("AdType").getValue().toString();
                String ironSourceInterstitialID = snapshot.child("IronsourceInterId").getValue().toString();
                String unityInterstitialID = snapshot.child("UnityInterId").getValue().toString();
                String pollfishId = snapshot.child("PollFishID").getValue().toString();
                Boolean visible = (Boolean) snapshot.child("Visible").getValue();
                Interstitial_Show_Check(adType, visible, ironSourceInterstitialID, unityInterstitialID, activity, pollfishId);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Same read as Splash_Interstitial_Ids, but it takes the CategoryInterstitial ids. When it
     * finishes, it replaces whatever the other two loaders built.
     */
    private void Category_Interstitial_Ids() {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference adsReference = firebaseDatabase.getReference("AppADS");
        adsReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String admobInterstitialID = snapshot.child("CategoryInterstitial").child("AdmobInterId").getValue().toString();
                String fanInterstitialID = snapshot.child("CategoryInterstitial").child("FanInterId").getValue().toString();
                String unityGameID = snapshot.child("AppID").child("UnityGameID").getValue().toString();
                Boolean unityTestmode = (Boolean) snapshot.child("AppID").child("UnityTestMode").getValue();
                Interstitial_Check(admobInterstitialID, fanInterstitialID, unityGameID, unityTestmode);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Entry point for category screens. It reads the AdType, ids and Visible flag of
     * CategoryInterstitial once and hands them to Interstitial_Show_Check.
     */
    public void Category_Interstitial_Show(Activity activity) {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference interstitialReference = firebaseDatabase.getReference("AppADS").child("CategoryInterstitial");
        interstitialReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String adType = snapshot.child("AdType").getValue().toString();
                String ironSourceInterstitialID = snapshot.child("IronsourceInterId").getValue().toString();
                String unityInterstitialID = snapshot.child("UnityInterId").getValue().toString();
                String pollfishId = snapshot.child("PollFishID").getValue().toString();
                Boolean visible = (Boolean) snapshot.child("Visible").getValue();
                Interstitial_Show_Check(adType, visible, ironSourceInterstitialID, unityInterstitialID, activity, pollfishId);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Same read again, this time taking the ChannelInterstitial ids for the AdMob and Facebook
     * interstitials.
     */
    private void Channel_Interstitial_Ids() {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference adsReference = firebaseDatabase.getReference("AppADS");
        adsReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String admobInterstitialID = snapshot.child("ChannelInterstitial").child("AdmobInterId").getValue().toString();
                String fanInterstitialID = snapshot.child("ChannelInterstitial").child("FanInterId").getValue().toString();
                String unityGameID = snapshot.child("AppID").child("UnityGameID").getValue().toString();
                Boolean unityTestmode = (Boolean) snapshot.child("AppID").child("UnityTestMode").getValue();
                Interstitial_Check(admobInterstitialID, fanInterstitialID, unityGameID, unityTestmode);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Entry point for channel screens. It reads the ChannelInterstitial node once with the same
     * five required children.
     */
    public void Channel_Interstitial_Show(Activity activity) {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference interstitialReference = firebaseDatabase.getReference("AppADS").child("ChannelInterstitial");
        interstitialReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String adType = snapshot.child("AdType").getValue().toString();
                String ironSourceInterstitialID = snapshot.child("IronsourceInterId").getValue().toString();
                String unityInterstitialID = snapshot.child("UnityInterId").getValue().toString();
                String pollfishId = snapshot.child("PollFishID").getValue().toString();
                Boolean visible = (Boolean) snapshot.child("Visible").getValue();
                Interstitial_Show_Check(adType, visible, ironSourceInterstitialID, unityInterstitialID, activity, pollfishId);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    /**
     * Receives Unity banner events. Every callback is empty, so load failures and clicks are not
     * acted on.
     */
    private class UnityBannerListener implements BannerView.IListener {
        public UnityBannerListener() {
        }

        @Override
        public void onBannerLoaded(BannerView bannerView) {
        }

        @Override
        public void onBannerClick(BannerView bannerView) {
        }

        @Override
        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
        }

        @Override
        public void onBannerLeftApplication(BannerView bannerView) {
        }
    }

    // UnityAds Listener
    private class UnityAdsListener implements IUnityAdsListener {
        /**
         * Unity interstitial ready, finish and error events are all ignored. Readiness is checked
         * by polling UnityAds.isReady instead.
         */
        @Override
        public void onUnityAdsReady(String s) {
        }

        @Override
        public void onUnityAdsStart(String s) {
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
    }

    // On stopping banner
    public void onDestroyBanner() {
        // Only the AdMob and Facebook banners are destroyed here. The Unity banner is destroyed
        // only when ShowBanner_Check builds the next one.
        if (mAdViewAdMob != null) {
            mAdViewAdMob.destroy();
        }
        if (mAdViewFacebook != null) {
            mAdViewFacebook.destroy();
        }
    }

    public static Context getAppContext() {
        // Returns null if called before onCreate has run.
        return MyApplication.context;
    }
}
