package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's ad listener (no registry here serves the SDK).
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
