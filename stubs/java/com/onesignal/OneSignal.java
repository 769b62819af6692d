package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the push service's client (stubs/): startInit(context).setNotificationOpenedHandler(handler).init() registers
 * the handler; the push service (opened/received below) calls it. Nothing else, no network.
 */
public class OneSignal {
    private static Object handler;

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private Object pending;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            pending = handler;
            return this;
        }

        public void init() {
            // Only keeps the handler; the real init also registers the device with the push
            // service.
            OneSignal.handler = pending;
        }
    }

    /** The push service: a notification with this additional data was received. */
    public static void received(JSONObject additionalData) {
        if (handler instanceof NotificationReceivedHandler) {
            ((NotificationReceivedHandler) handler).notificationReceived(new OSNotification(additionalData));
        }
    }

    /** The push service: the user tapped a notification with this additional data. */
    public static void opened(JSONObject additionalData) {
        if (handler instanceof NotificationOpenedHandler) {
            ((NotificationOpenedHandler) handler).notificationOpened(new OSNotificationOpenResult(new OSNotification(additionalData)));
        }
    }
}
