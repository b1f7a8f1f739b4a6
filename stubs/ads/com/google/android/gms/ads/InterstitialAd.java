/*
 * Stand-in for Google's ads SDK, which no registry here serves: an interstitial that shows
 * nothing. Each load reports it loaded, and showing it reports it closed, so the app goes on.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener = new AdListener() {
    };

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        adListener.onAdLoaded();
    }

    public void show() {
        adListener.onAdClosed();
    }
}
