package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's full-screen ad (no registry here serves the SDK): loadAd tells the
 * listener that an ad has loaded at once, and show shows nothing.
 */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Calls back at once; the SDK loads asynchronously.
        listener.onAdLoaded();
    }

    public void show() {
    }
}
