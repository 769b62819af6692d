/*
 * Application entry point that sets up app-wide settings, analytics, push notifications and the
 * default font on start, then lazily hands out shared objects. onCreate must finish before
 * getTracker is called, because the tracker is built from the analytics instance that onCreate
 * stores. Static fields let code such as AppUtils.openScreen read and write a pending deep link or
 * screen name across components.
 */
package com.galterix.generalappnew;

import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.galterix.generalappnew.data.model.AppLevelSettings;
import com.galterix.generalappnew.util.AppPreferences;
import com.galterix.generalappnew.util.InterstitialAdManager;
import com.galterix.generalappnew.util.NotificationHandler;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;

import in.smize.kilijosiyam.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MyApplication extends MultiDexApplication {


    /**
     * When true, AppUtils.trackNotification sets the tracker referrer to mark hits as coming from
     * a notification.
     */
    public boolean trackNotifications = false;


    public static boolean isActive;
    public static String pendingDeepLink=null;
    public static String pendingScreenName=null;

    private static Tracker tracker;
    private static GoogleAnalytics analyticsManager;
    public static AppLevelSettings appSettings;
    private InterstitialAdManager adManager;
    private AppPreferences preferences;


    @Override
    public void onCreate() {
        super.onCreate();
        Log.v("Timing", "Application create started");

        initSettings();
        analyticsManager = GoogleAnalytics.getInstance(this);

        // OneSignal routes opened notifications to a NotificationHandler built with this
        // application.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new NotificationHandler(this))
                .init();

        // Fonts
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("Bamini.TTF")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        Log.v("Timing", "Application create completed");

    }

    public void initSettings(){
        appSettings = new AppLevelSettings();
        appSettings.setAppName(getString(R.string.app_name));
        appSettings.setAppNameInServer(getString(R.string.appNameInServer));

        // Get app version
        try {
            appSettings.setAppVersion(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version is left unset and startup continues.
            e.printStackTrace();
        }
    }

    synchronized public Tracker getTracker() {
        if (tracker == null) {
            // Created once on first use with the configured property id, with uncaught exception
            // reporting turned on.
            tracker = analyticsManager.newTracker(getString(R.string.analytics_id));
            tracker.enableExceptionReporting(true);
        }

        return tracker;
    }

    synchronized public InterstitialAdManager getAdManager() {
        if (adManager == null) {
            // Created on the first request and reused afterward; the synchronized getters stop
            // concurrent first callers from building two instances.
            adManager = InterstitialAdManager.create(this);
        }

        return adManager;
    }

    synchronized public AppPreferences getPreferences() {
        if (preferences == null) {
            preferences = new AppPreferences(this);
        }

        return preferences;
    }
}
