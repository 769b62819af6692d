package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for an analytics tracker (stubs/): keeps the exception reporting switch, and the screen
 * name and referrer for the hits that follow; send keeps each hit with them in {@link #hits} and
 * logs it.
 */
public class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();
    private final String trackingId;
    private boolean exceptionReporting;
    private String screenName;
    private String referrer;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableExceptionReporting(boolean exceptionReporting) {
        // Only kept; the real tracker also reports uncaught exceptions.
        this.exceptionReporting = exceptionReporting;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) hit.put("screen", screenName);
        if (referrer != null) hit.put("referrer", referrer);
        hits.add(hit);
        Log.i("Analytics", trackingId + " " + hit);
    }
}
