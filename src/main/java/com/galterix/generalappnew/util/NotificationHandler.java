/*
 * Receives OneSignal notification callbacks, and each receive and each open is tracked as a
 * Notification event. An open also sets the application's trackNotifications flag and copies the
 * payload's screen and notificationId values into static fields on MyApplication.
 */
package com.galterix.generalappnew.util;

import android.content.Context;

import com.galterix.generalappnew.MyApplication;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationHandler implements OneSignal.NotificationOpenedHandler, OneSignal.NotificationReceivedHandler {
    private Context context;

    public NotificationHandler(Context context) {
        this.context = context;
    }

    // This fires when a notification is opened by tapping on it.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;
        AppUtils.trackEvent(context, "Notification", "Open", "Onesignal");
        ((MyApplication) context.getApplicationContext()).trackNotifications = true;
        // When the payload has no additional data, the pending fields keep their previous values.
        if (data != null) {
            // optString with a null fallback yields null for a missing key. A missing screen
            // becomes an empty pendingDeepLink, while a missing notificationId leaves
            // pendingScreenName null.
            String screenName = data.optString("screen", null);
            String pendingScreenName = data.optString("notificationId", null);
            MyApplication.pendingDeepLink = screenName == null ? "" : screenName;
            MyApplication.pendingScreenName = pendingScreenName;
        }
    }

    // This fires when a notification is received.
    @Override
    public void notificationReceived(OSNotification notification) {
        AppUtils.trackEvent(context, "Notification", "Received", "Onesignal");
    }
}
