package com.onesignal;

import org.json.JSONObject;

/** Stand-in for a push notification (stubs/): its payload. */
public class OSNotification {
    public final OSNotificationPayload payload = new OSNotificationPayload();

    OSNotification(JSONObject additionalData) {
        payload.additionalData = additionalData;
    }
}
