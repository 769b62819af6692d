package com.onesignal;

import org.json.JSONObject;

/** Stand-in for a push notification's payload (stubs/): the sender's additional data. */
public class OSNotificationPayload {
    public JSONObject additionalData;
}
