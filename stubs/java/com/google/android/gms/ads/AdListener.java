package com.google.android.gms.ads;

/** Stand-in for the ad network's listener (stubs/): the callbacks a loaded, shown or failed ad reports. */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
