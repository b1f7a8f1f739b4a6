package com.tallato.texture_wallpapers.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows an interstitial ad before an action: the action runs once the ad is closed, or at once
 * when no ad could be loaded.
 */
public class AdUtils {

    /** Starts the intent from the activity after the ad. */
    public static void initializeInterstitialAd(final Activity activity, final Intent intent) {
        showInterstitialAd(activity, new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }

    /** Executes the task after the ad. */
    public static void initializeInterstitialAd(Context context, final AsyncTask<Void, Void, Void> task) {
        showInterstitialAd(context, new Runnable() {
            @Override
            public void run() {
                task.execute();
            }
        });
    }

    private static void showInterstitialAd(Context context, final Runnable afterAd) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                afterAd.run();
            }

            @Override
            public void onAdClosed() {
                afterAd.run();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
