/*
 * Robolectric tests build a home screen for a class and board with the AppTest helper home(), then
 * check what each menu click, screen name or link opens. Started activities are read in two ways:
 * Host.next() starts the next pending activity, and the shadow application's started-intent queue
 * exposes the raw intent. Interstitial counts come from the app's ad manager. MyApplication's
 * static pendingDeepLink and pendingScreenName carry state between calls, so the tests set or
 * clear them first.
 */
package com.galterix.generalappnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galterix.generalappnew.ui.view.Home.HomeActivity;
import com.galterix.generalappnew.ui.view.common.WebViewActivity;
import com.galterix.generalappnew.ui.view.notification.NotificationActivity;
import com.galterix.generalappnew.ui.view.result.ResultActivity;
import com.galterix.generalappnew.util.AppUtils;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

import start.Host;

public class OpenScreenTest extends AppTest {
    /**
     * Reads the interstitial afresh on each call, so assertions see its current shownCount even if
     * the manager's field has been replaced.
     */
    private InterstitialAd interstitial() {
        return app.getAdManager().interstitial;
    }

    @Test
    public void menuOpensScreensWithAnInterstitialEveryAdCountOpenings() throws Exception {
        HomeActivity home = home("CLASS_12", "CBSE");
        click(home, "12th Result");
        assertTrue(Host.next() instanceof ResultActivity);
        // Across the four openings the count goes 0, 1, 1, 2: ads appear on the second and fourth
        // openings only.
        assertEquals(0, interstitial().shownCount);

        click(home, "Study Guide");
        // peek leaves the intent queued, so Host.next() below can still start the web screen from
        // it.
        Intent guide = shadowOf(app).peekNextStartedActivity();
        assertEquals(1, interstitial().shownCount);
        assertEquals("file:///android_asset/guide.html", guide.getStringExtra("url"));
        assertEquals("Study Guide", guide.getStringExtra("title"));
        assertTrue(Host.next() instanceof WebViewActivity);

        click(home, "Board Updates");
        Activity updates = Host.next();
        assertTrue(updates instanceof NotificationActivity);
        assertEquals(1, interstitial().shownCount);
        click(home, "Syllabus");
        assertEquals("https://example.com/syllabus.html", ((WebViewActivity) Host.next()).getIntent().getStringExtra("url"));
        assertEquals(2, interstitial().shownCount);
    }

    @Test
    public void deepLinksOpenWithoutAdsAndNamesWithIdsKeepTheId() throws Exception {
        HomeActivity home = home("CLASS_10", "CBSE");
        // While pendingDeepLink is set, each of the three openScreen calls starts a screen
        // carrying the timetable HTML, and none of them shows an interstitial.
        MyApplication.pendingDeepLink = "timetable";
        for (int i = 0; i < 3; i++) AppUtils.openScreen(home, "timetable");
        for (int i = 0; i < 3; i++) assertEquals("<h2>Time Table</h2><p>Maths: 1 March</p>", shadowOf(app).getNextStartedActivity().getStringExtra("content"));
        assertEquals(0, interstitial().shownCount);

        MyApplication.pendingDeepLink = null;
        // The text after '#' becomes pendingScreenName. The news list opens first, then the item
        // with id 2, and the pending id is cleared once that item is open.
        AppUtils.openScreen(home, "news#2");
        assertEquals("2", MyApplication.pendingScreenName);
        assertEquals("CBSE 10th News", Host.next().getTitle());
        assertEquals("Admit cards available", Host.next().getTitle());
        assertNull(MyApplication.pendingScreenName);
        AppUtils.openScreen(home, "nosuchscreen");
        // An unknown screen name starts no activity.
        assertNull(Host.next());
    }

    @Test
    public void linksOpenScreensOrTheBrowser() throws Exception {
        HomeActivity home = home("CLASS_10", "CBSE");
        assertTrue(AppUtils.handleLink(home, "screen://news"));
        assertTrue(Host.next() instanceof NotificationActivity);
        assertTrue(AppUtils.handleLink(home, "external://https://example.com/page"));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/page", browser.getDataString());
        assertFalse(AppUtils.handleLink(home, "https://example.com/page"));
        assertFalse(AppUtils.handleLink(home, ""));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void shareRateAndMoreAppsLeaveForOtherApps() throws Exception {
        HomeActivity home = home("CLASS_10", "CBSE");
        click(home, "Share");
        // Share starts a chooser, so the actual send intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Kilijosiyam", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=in.smize.kilijosiyam&referrer=utm_source%3Dfromapp"));
        click(home, "Rate");
        assertEquals("market://details?id=in.smize.kilijosiyam", shadowOf(app).getNextStartedActivity().getDataString());
        click(home, "More Apps");
        assertEquals("https://example.com/apps", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
