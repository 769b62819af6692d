/*
 * Tests push handling, the interstitial ad manager, the alarm and boot receivers, and analytics
 * hits. Every check on tracking reads the app's fake tracker, whose hits list records each hit as
 * a field map, with the newest hit last. Push callbacks store the opened screen and item id in
 * MyApplication's static fields, and a later launch consumes them.
 */
package com.galterix.generalappnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.galterix.generalappnew.data.service.BootupReceiver;
import com.galterix.generalappnew.data.service.NotificationAlarmBroadcastReceiver;
import com.galterix.generalappnew.ui.view.notification.NotificationActivity;
import com.galterix.generalappnew.ui.view.notification.NotificationViewActivity;
import com.galterix.generalappnew.util.AppUtils;
import com.galterix.generalappnew.util.InterstitialAdListener;
import com.galterix.generalappnew.util.InterstitialAdManager;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import start.Host;

public class PushAdsAnalyticsTest extends AppTest {
    /**
     * At least one hit must have been recorded, or get(size - 1) throws.
     */
    private Map<String, String> lastHit() {
        List<Map<String, String>> hits = app.getTracker().hits;
        return hits.get(hits.size() - 1);
    }

    @Test
    public void openedPushIsTrackedAndHomeOpensItsScreenAndNotification() throws Exception {
        assertNull(sync("CLASS_12", "CBSE"));
        prefs.setShowIntro(false);
        // A received push is tracked with action Received. An opened push is tracked with label
        // Onesignal, and its screen and notificationId are stored for the next launch.
        OneSignal.received(new JSONObject("{\"screen\":\"news\"}"));
        assertEquals("Received", lastHit().get("action"));
        OneSignal.opened(new JSONObject("{\"screen\":\"news\",\"notificationId\":\"n1\"}"));
        assertEquals("Onesignal", lastHit().get("label"));
        assertEquals("news", MyApplication.pendingDeepLink);
        assertEquals("n1", MyApplication.pendingScreenName);

        // With no screen extra, the launch uses the pending deep link. It opens the news list,
        // then the item n1, and tracks that view with referrer Notification.
        launch(null);
        assertTrue(Host.next() instanceof NotificationActivity);
        NotificationViewActivity detail = (NotificationViewActivity) Host.next();
        assertEquals("Exam timetable released", detail.getTitle());
        assertEquals("Notification", lastHit().get("referrer"));

        MyApplication.pendingDeepLink = "home";
        // An opened push with a null payload leaves the pending deep link untouched.
        OneSignal.opened(null);
        assertEquals("home", MyApplication.pendingDeepLink);
    }

    @Test
    public void alarmReceiverLogsItsScheduleAndBootReceiverIsRegistered() {
        new NotificationAlarmBroadcastReceiver().onReceive(app, new Intent().putExtra("scheduleName", "Morning news"));
        assertEquals("Open", lastHit().get("action"));
        assertEquals("Automatic", lastHit().get("label"));
        boolean logged = false;
        // The flag is OR-ed over every log line, so one matching line under the tag is enough.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyApp")) logged |= item.msg.endsWith("ScheduleVO{scheduleName=Morning news, }");
        assertTrue(logged);

        List<ResolveInfo> boot = app.getPackageManager().queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0);
        // Querying receivers for BOOT_COMPLETED checks the manifest registration. The onReceive
        // call below only has to finish without throwing.
        assertEquals(BootupReceiver.class.getName(), boot.get(0).activityInfo.name);
        new BootupReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
    }

    /**
     * Counts the listener callbacks. onAdOpened runs the base behaviour first, while onAdCompleted
     * skips it entirely.
     */
    private static class Counting extends InterstitialAdListener {
        int completed, opened;

        Counting(android.content.Context context) {
            super(context);
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            opened++;
        }

        @Override
        public void onAdCompleted() {
            completed++;
        }
    }

    @Test
    public void interstitialShowsOnEveryAdFrequencyThOpeningAndAlwaysGoesOn() {
        InterstitialAdManager ads = app.getAdManager();
        Counting listener = new Counting(app);
        ads.showAd(listener);
        // completed rises on every showAd call, whether or not an ad is shown; opened rises only
        // when one is shown. Trace: one call plus six makes 7 completions, and ads opened on two
        // of those seven.
        assertEquals(1, listener.completed);
        assertTrue(ads.interstitial.isLoaded());

        for (int opening = 1; opening <= 6; opening++) ads.showAd(listener);
        assertEquals(7, listener.completed);
        assertEquals(2, listener.opened);
        assertTrue(ads.interstitial.isLoaded());

        // The true flag forces an ad outside the counting: opened goes from 2 to 3.
        ads.showAd(listener, true);
        assertEquals(3, listener.opened);
        ads.interstitial = new InterstitialAd(app);
        // An unloaded interstitial is not shown, so opened stays 3 while completed still becomes
        // 9. The manager then holds a loaded interstitial again.
        ads.showAd(listener);
        assertEquals(3, listener.opened);
        assertEquals(9, listener.completed);
        assertTrue(ads.interstitial.isLoaded());
    }

    @Test
    public void analyticsHitsCarryTheBoardAndClass() {
        AppUtils.trackNotification(app, "News");
        assertEquals("News", lastHit().get("screen"));
        // With no board or class saved, the screen name has no prefix and cd1 is an empty string.
        assertEquals("", lastHit().get("cd1"));
        prefs.setBoard("CBSE");
        prefs.setStd("CLASS_12");
        AppUtils.trackNotification(app, "News");
        // Once both are saved, the screen name gets a "board/class " prefix, and cd1 and cd2 carry
        // the two values. Plain tracking adds no referrer key.
        assertEquals("CBSE/CLASS_12 News", lastHit().get("screen"));
        assertEquals("CBSE", lastHit().get("cd1"));
        assertEquals("CLASS_12", lastHit().get("cd2"));
        assertFalse(lastHit().containsKey("referrer"));

        AppUtils.trackEvent(app, "Share", "Clicked", "Home");
        assertEquals("event", lastHit().get("type"));
        assertEquals("Share", lastHit().get("category"));
        int hits = app.getTracker().hits.size();
        // A null context records no hit, and the hit count is unchanged.
        AppUtils.trackEvent(null, "Share", "Clicked", "Home");
        assertEquals(hits, app.getTracker().hits.size());
    }
}
