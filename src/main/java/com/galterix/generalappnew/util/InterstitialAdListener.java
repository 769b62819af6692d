/*
 * Ad event callbacks that write each event to the debug log and report it through
 * AppUtils.trackEvent under the "Ad" category. Closing an ad also asks the application's shared ad
 * manager to load the next interstitial and then calls onAdCompleted, an empty hook that
 * subclasses can override to resume their own flow.
 */
package com.galterix.generalappnew.util;

import android.content.Context;
import android.util.Log;

import com.galterix.generalappnew.MyApplication;
import com.google.android.gms.ads.AdListener;

public class InterstitialAdListener extends AdListener {

    /**
     * The application context must be MyApplication, since onAdClosed casts it to reach the ad
     * manager.
     */
    Context context;

    public InterstitialAdListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.d("Ad", "Ad left application");
        AppUtils.trackEvent(context, "Ad", "Left Application","");
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Log.d("Ad", "Ad opened");
        AppUtils.trackEvent(context, "Ad", "Ad Opened","");
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.d("Ad", "Ad loaded");
        AppUtils.trackEvent(context, "Ad", "Ad Loaded","");
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        Log.d("Ad", "Ad clicked");
        AppUtils.trackEvent(context, "Ad", "Ad Clicked","");
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
        Log.d("Ad", "Ad Impression");
        AppUtils.trackEvent(context, "Ad", "Ad Impression","");
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Log.d("Ad", "Ad Closed");
        AppUtils.trackEvent(context, "Ad", "Closed","");
        ((MyApplication)context.getApplicationContext()).getAdManager().requestAd();
        onAdCompleted();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.d("Ad", "Ad failed to load " + errorCode);
        // The error code goes into the tracked event's label as "Fail Code: " plus the number, for
        // example Fail Code: 3.
        AppUtils.trackEvent(context, "Ad", "Failed To Load","Fail Code: "+errorCode);
    }

    public void onAdCompleted() {

    }
}
