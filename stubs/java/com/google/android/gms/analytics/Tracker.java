package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for an analytics tracker (stubs/): a(boolean) turns exception reporting on, a(String)
 * sets the screen name and b(String) the campaign source for the hits that follow; send keeps each
 * hit with them in {@link #hits} and logs it.
 */
public class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();
    private final String trackingId;
    private boolean exceptionReporting;
    private String screenName;
    private String campaignSource;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(boolean exceptionReporting) {
        this.exceptionReporting = exceptionReporting;
    }

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void b(String campaignSource) {
        this.campaignSource = campaignSource;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        if (screenName != null) hit.put("screen", screenName);
        if (campaignSource != null) hit.put("campaign", campaignSource);
        hits.add(hit);
        Log.i("Analytics", trackingId + " " + hit);
    }
}
