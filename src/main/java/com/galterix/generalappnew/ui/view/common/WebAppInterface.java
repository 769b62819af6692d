/*
 * Bridge exposed to JavaScript in a WebView. Each @JavascriptInterface method does one of three
 * things: forwards to the Callback supplied by the hosting screen, calls an AppUtils helper with
 * the stored Context, or reads and writes AppPreferences. Android calls these methods on a WebView
 * background thread rather than the UI thread, so Callback implementations are invoked there too.
 */
package com.galterix.generalappnew.ui.view.common;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galterix.generalappnew.MyApplication;
import com.galterix.generalappnew.util.AppPreferences;
import com.galterix.generalappnew.util.AppUtils;

/**
 * Handles JavaScript interaction requests from web sites
 * Mostly handles navigation
 */

public class WebAppInterface {
    Context context;
    AppPreferences prefs;
    WebView webView;
    Callback callback;
    public interface Callback {
        void showAd();
        void closeActivity();
        void gotoScreen(String key);
        void showPrint();
    }

    public WebAppInterface(Callback call, Context c, WebView v) {
        context = c;
        webView = v;
        callback = call;
        // Preferences are created once per bridge and shared by setName, setProfileFilled, isRated
        // and rate.
        prefs = new AppPreferences(context);
    }

    @JavascriptInterface
    public void showAd() {
        callback.showAd();
    }

    @JavascriptInterface
    public void closeActivity() {
        callback.closeActivity();
    }

    @JavascriptInterface
    public void trackScreen(String screenName) {
        AppUtils.trackNotification(context, screenName);
    }

    @JavascriptInterface
    public void trackEvent(String category, String action,String label) {
        AppUtils.trackEvent(context, category, action,label);
    }

    @JavascriptInterface
    public void setName(String name) {
        prefs.setName(name);
    }

    @JavascriptInterface
    public void setProfileFilled(boolean filled) {
        prefs.setProfileFilled(filled);
    }

    @JavascriptInterface
    public void showPrint() {
        callback.showPrint();
    }

    @JavascriptInterface
    public void share(String emailData) {
        AppUtils.shareMessage(emailData, context);
    }

    @JavascriptInterface
    public void external(String url) {
        AppUtils.openUrl(url, context);
    }

    @JavascriptInterface
    public void gotoScreen(String key) {
        callback.gotoScreen(key);
    }

    @JavascriptInterface
    public void gotoScreen(String key,String screenName) {
        // Stored in the static MyApplication.pendingScreenName before navigating.
        // NotificationActivity matches it against notification ids, ignoring case, opens that item
        // once and then clears it.
        MyApplication.pendingScreenName=screenName;
        callback.gotoScreen(key);
    }

    @JavascriptInterface
    public boolean isRated() {
        return prefs.isRated();
    }

    @JavascriptInterface
    public void rate() {
        // Marked rated as soon as the rating flow is launched; nothing here checks whether a
        // rating was actually given.
        AppUtils.rateApp(context);
        prefs.setRated(true);
    }
}
