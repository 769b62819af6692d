package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad network's full-screen ad (stubs/): no network; a load answers at once with a
 * placeholder ad, and show() reports the ad opened and then closed.
 */
public class InterstitialAd {
    private AdListener listener = new AdListener();
    private String adUnitId;
    private boolean loaded;
    /** How many ads were shown, for the start's and tests' records. */
    public int shownCount;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Loads at once, unlike the real ad, which loads over the network later.
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        shownCount++;
        AdListener shownTo = listener;
        shownTo.onAdOpened();
        shownTo.onAdClosed();
    }
}
