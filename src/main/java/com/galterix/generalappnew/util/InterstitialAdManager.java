/*
 * Owns one interstitial ad and decides when to show it. tryShowAd counts each call made while an
 * ad is loaded and shows the ad only on every adFrequency-th call; when nothing is loaded it
 * starts a load if none is running. In every path that shows no ad it calls the listener's
 * onAdCompleted at once so the caller can continue. If initAds has not run, the first tryShowAd
 * runs it and skips showing.
 */
package com.galterix.generalappnew.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import in.smize.kilijosiyam.R;

public class InterstitialAdManager {
    int adFrequency;
    int screenCount;
    Context context;

    public InterstitialAd interstitial;

    public InterstitialAdManager(Context context) {
        this.context = context;
        // Read from the adCount integer resource; it must not be zero, because tryShowAd takes
        // screenCount modulo this value.
        adFrequency = context.getResources().getInteger(R.integer.adCount);
    }

    public static InterstitialAdManager create(Context context) {
        return new InterstitialAdManager(context);
    }

    public void initAds() {
        screenCount = 0;
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getString(R.string.inter_ad_unit_id));
        requestAd();
    }

    public void requestAd() {
        if (interstitial != null) {
            Log.d("Ad", "Ad Interstitial requested");
            AdRequest adRequest = new AdRequest.Builder().build();
            // Each request resets the listener to a fresh default one, replacing any listener that
            // an earlier tryShowAd installed.
            interstitial.setAdListener(new InterstitialAdListener(context));
            interstitial.loadAd(adRequest);
        }
    }

    public void showAd(InterstitialAdListener adListener, boolean resetCount) {
        tryShowAd(adListener, resetCount);
    }

    public void showAd(InterstitialAdListener adListener) {
        tryShowAd(adListener, false);
    }

    public void showAdNow() {
        tryShowAd(new InterstitialAdListener(context), false);
    }


    public void tryShowAd(InterstitialAdListener adListener, boolean ignoreScreenCount) {
        if (interstitial == null) {
            initAds();
            adListener.onAdCompleted();
            return;
        }
        interstitial.setAdListener(adListener);
        if (interstitial.isLoaded()) {
            // With adFrequency 3 the count goes 1 and 2 (skipped), then 3 (shown). Passing
            // ignoreScreenCount resets the count to 0, and 0 % 3 is 0, so the ad shows now.
            screenCount++;
            if (ignoreScreenCount) screenCount = 0;
            if (screenCount % adFrequency == 0) {
                Log.d("Ad", "Ad Loaded. Showing ad");
                interstitial.show();
            } else {
                Log.d("Ad", "Ad Loaded. Screen count not matched - Current Count : " + screenCount + " , Ad count: " + adFrequency);
                AppUtils.trackEvent(context, "Ad", "Count Not matched","");
                adListener.onAdCompleted();
            }
        } else {
            if (!interstitial.isLoading()) {
                Log.d("Ad", "Ad Not loaded. Loading new interstitial");
                requestAd();
            } else {
                Log.d("Ad", "Ad currently loading");
            }
            adListener.onAdCompleted();
        }

    }

    public void setAdFrequency(int frequency) {
        adFrequency = frequency;
    }


}
