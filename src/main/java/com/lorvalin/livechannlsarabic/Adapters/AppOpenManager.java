/*
 * Shows an app-open ad each time the app comes to the front, then loads the next one. Construction
 * registers this object for the application's activity lifecycle callbacks and starts the first
 * load. The callbacks track the activity in front in currentActivity and count the activities that
 * have started but not yet stopped. When that count goes from 0 to 1, the held ad is shown on
 * currentActivity, or a load starts if no ad is held. Dismissing the ad clears the field and loads
 * again. Loads are asynchronous, so appOpenAd stays null until the load callback delivers an ad.
 */
package com.lorvalin.livechannlsarabic.Adapters;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lorvalin.livechannlsarabic.MyApplication;

/**
 * Shows an AdMob app-open ad on the activity in front each time the app comes to the front, then
 * loads the next one.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    // AdMob's published test unit for app-open ads.
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";

    private final MyApplication myApplication;
    /**
     * The ad that is ready to show. It is null before the first load finishes and again after an
     * ad is dismissed.
     */
    private AppOpenAd appOpenAd;
    private Activity currentActivity;
    /**
     * The number of activities between onActivityStarted and onActivityStopped. For example, when
     * A opens B, B starts (1→2) before A stops (2→1), so no ad is shown. Going home stops B (1→0),
     * and returning to B starts it again (0→1), which shows an ad.
     */
    private int startedActivities = 0;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    private void fetchAd() {
        AppOpenAd.load(myApplication, AD_UNIT_ID, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }
                });
    }

    private void showAdIfAvailable() {
        // With no ad ready, this foreground only starts a load. The ad it brings is shown at the
        // next foreground.
        if (appOpenAd == null) {
            fetchAd();
            return;
        }
        appOpenAd.show(currentActivity, new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The field is cleared before the next load so a dismissed ad cannot be shown
                // twice; the next load then refills it.
                appOpenAd = null;
                fetchAd();
            }
        });
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        // The first started activity means the app has come to the front.
        if (startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The field is cleared only when the destroyed activity is the tracked one, so destroying
        // a background activity keeps the front one tracked.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
