package com.onesignal;

/** Stand-in for the result of opening a push notification (stubs/): the notification opened. */
public class OSNotificationOpenResult {
    public final OSNotification notification;

    OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
