package com.lorvalin.livechannlsarabic;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class Splach extends AppCompatActivity {
    private int counter = 0;
    private ProgressBar progressBar;
    private Dialog MyPubDialog;
    private TextView loading;
    private Handler handler = new Handler();
    /**
     * counter, waited and handler are not read anywhere.
     */
    private int waited = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splach);
        SplashLoading();
        // IronSource is set up after the 3-second timer starts, so the timer goes ahead whether or
        // not the Firebase data ever arrives.
        IronSourceINI();
    }

    // Initializes IronSource with the app key for the interstitial ad unit
    private void IronSourceINI_Check(String ironSourceID){
        // initialize IronSource AppID to run the app
        // Only the interstitial ad unit is set up, so other IronSource ad types are not ready to
        // use.
        IronSource.init(this, ironSourceID, IronSource.AD_UNIT.INTERSTITIAL);
        // end initialize IronSource AppID to run the app
    }
    /**
     * Reads "AppID" once, so the finished splash is not kept and IronSource is set up once.
     */
    public void IronSourceINI(){
        // initialize IronSource AppID to run the app
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference idReference = firebaseDatabase.getReference("AppADS").child("AppID");
        idReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // get IronSource id from firebase database; without one IronSource is not set up
                if (snapshot.child("IronsourceId").getValue() == null) return;
                String ironSourceId = snapshot.child("IronsourceId").getValue().toString();
                IronSourceINI_Check(ironSourceId);
                // The listener is set before loadInterstitial so the load's callbacks reach it;
                // every callback is empty, so load failures go unnoticed.
                IronSource.setInterstitialListener(new InterstitialListener() {
                    /**
                     * Invoked when Interstitial Ad is ready to be shown after load function was called.
                     */
                    @Override
                    public void onInterstitialAdReady() {

                    }
                    /**
                     * invoked when there is no Interstitial Ad available after calling load function.
                     * @param error - IronSourceError object which represents the reason of load failure.
                     */
                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError error) {

                    }
                    /**
                     * Invoked when the Interstitial Ad Unit is opened.
                     */
                    @Override
                    public void onInterstitialAdOpened() {

                    }
                    /**
                     * Invoked when the ad is closed and the user is about to return to the application.
                     */
                    @Override
                    public void onInterstitialAdClosed() {

                    }
                    /**
                     * Invoked when Interstitial ad failed to show.
                     * @param error - An object which represents the reason of show failure.
                     */
                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError error) {

                    }
                    /**
                     * Invoked when the end user clicked on the interstitial ad.
                     */
                    @Override
                    public void onInterstitialAdClicked() {

                    }
                    /**
                     * Invoked right before the interstitial screen is about to open.
                     */
                    @Override
                    public void onInterstitialAdShowSucceeded() {

                    }
                });
                // Loading begins here, so an IronSource show from MyApplication only works after
                // this has run and finished.
                IronSource.loadInterstitial();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        // end initialize IronSource AppID to run the app

    }

    public void SplashLoading(){
        // A plain thread blocks for the delay; startActivity and finish can be called off the UI
        // thread.
        Thread myThread = new Thread() {
            @Override
            public void run() {
                try {
                    // 3000 ms, so the main screen opens about 3 seconds after the splash, even if
                    // the splash was already left.
                    sleep(3000);
                    Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(intent);
                    // Removes the splash so Back from the main screen does not come back to it.
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        myThread.start();
    }
}
