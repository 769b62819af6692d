/*
 * Tests the notification list and detail screens. A screen's list type changes the row layout, and
 * a tap opens either the detail or a direct link after an interstitial is counted. A pending
 * notification name opens its detail at once. The list must also cope with a sync that ends after
 * it is destroyed and with data it cannot get. The row helpers read children of the
 * notificationHolder RecyclerView by position, so they see only rows that are currently laid out.
 */
package com.galterix.generalappnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.galterix.generalappnew.ui.view.Home.HomeActivity;
import com.galterix.generalappnew.ui.view.common.ErrorFragment;
import com.galterix.generalappnew.ui.view.common.LoadingFragment;
import com.galterix.generalappnew.ui.view.common.NoInternetFragment;
import com.galterix.generalappnew.ui.view.common.WebViewActivity;
import com.galterix.generalappnew.ui.view.notification.NotificationActivity;
import com.galterix.generalappnew.ui.view.notification.NotificationViewActivity;
import com.galterix.generalappnew.util.AppUtils;

import in.smize.kilijosiyam.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import start.Host;

public class NotificationTest extends AppTest {
    private static View row(Activity list, int position) {
        return ((RecyclerView) list.findViewById(R.id.notificationHolder)).getChildAt(position);
    }

    /**
     * List types are told apart here by the thumbnail's layout height.
     */
    private static int thumbnailHeight(Activity list, int position) {
        return row(list, position).findViewById(R.id.thumbnail).getLayoutParams().height;
    }

    @Test
    public void listLayoutFollowsTheScreensListType() throws Exception {
        HomeActivity home = home("CLASS_10", "CBSE");
        click(home, "CBSE 10th News");
        Activity list = Host.next();
        assertTrue(Host.texts(list).containsAll(java.util.Arrays.asList("Board exams begin in March", "Admit cards available")));
        // With this screen's own list type, the first row's thumbnail is taller than the second's.
        assertTrue(thumbnailHeight(list, 0) > thumbnailHeight(list, 1));

        // The same data is started with explicit list types. A plain list gives equal thumbnails,
        // listWithSpace makes the row a CardView, and list2 puts the thumbnail inside a card.
        NotificationActivity.start(home, "News", AppUtils.getNotificationData(home, "news"), "list");
        list = Host.next();
        assertEquals(thumbnailHeight(list, 0), thumbnailHeight(list, 1));
        NotificationActivity.start(home, "News", AppUtils.getNotificationData(home, "news"), "listWithSpace");
        assertTrue(row(Host.next(), 0) instanceof CardView);
        NotificationActivity.start(home, "News", AppUtils.getNotificationData(home, "news"), "list2");
        assertTrue(row(Host.next(), 1).findViewById(R.id.thumbnail).getParent() instanceof CardView);
    }

    @Test
    public void tapsOpenTheDetailOrTheDirectLinkAfterTheInterstitial() throws Exception {
        HomeActivity home = home("CLASS_12", "CBSE");
        click(home, "Exam News");
        Activity list = Host.next();
        // The show count is taken here, so the later assertions measure only the two taps that
        // follow.
        int shown = app.getAdManager().interstitial.shownCount;
        click(list, "Sample papers");
        // An item with a direct link opens the web view with that URL instead of the detail
        // screen.
        assertEquals("https://example.com/syllabus.html", ((WebViewActivity) Host.next()).getIntent().getStringExtra("url"));
        click(list, "Exam timetable released");
        Activity detail = Host.next();
        assertTrue(detail instanceof NotificationViewActivity);
        // Each of the two taps showed one interstitial before opening its target.
        assertEquals(shown + 2, app.getAdManager().interstitial.shownCount);

        assertEquals("Exam timetable released", detail.getTitle());
        WebView content = (WebView) ((NotificationViewActivity) detail).getSupportFragmentManager().findFragmentById(R.id.notificationViewHolder).getView();
        // The detail is rendered as HTML that starts with the title as a heading, followed by an
        // image.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.startsWith("<h3>Exam timetable released</h3><p><img src="));
        detail.findViewById(R.id.fab).performClick();
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("\nExam timetable released\n\nhttps://play.google.com/store/apps/details?id="));
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // Leaving a detail that was opened by a tap shows no further ad, unlike the
        // pending-notification case in the next test.
        assertEquals(shown + 2, app.getAdManager().interstitial.shownCount);
    }

    @Test
    public void pendingNotificationOpensItsDetailAndBackShowsAnAd() throws Exception {
        HomeActivity home = home("CLASS_12", "CBSE");
        // Set before the list opens, this name makes the list go straight to the detail for N3, so
        // two activities start one after the other.
        MyApplication.pendingScreenName = "N3";
        click(home, "Exam News");
        Activity list = Host.next();
        Activity detail = Host.next();
        assertEquals("Practical exams rescheduled", detail.getTitle());
        int shown = app.getAdManager().interstitial.shownCount;
        detail.onBackPressed();
        // Back from a detail opened this way shows one interstitial and returns to the list, which
        // stays open.
        assertEquals(shown + 1, app.getAdManager().interstitial.shownCount);
        assertTrue(detail.isFinishing());
        assertFalse(list.isFinishing());
    }

    @Test
    public void aClosedListNoLongerWaitsForTheSync() throws Exception {
        prefs.setStd("CLASS_12");
        prefs.setBoard("CBSE");
        // The list is built with a controller so that it can be destroyed before the sync it
        // started completes.
        ActivityController<NotificationActivity> closed = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(app, NotificationActivity.class).putExtra("title", "Exam News").putExtra("notification", "news")).setup();
        closed.pause().stop().destroy();
        Host.runServices();
        // No adapter after the sync shows the destroyed list did not bind the result.
        assertNull(((RecyclerView) closed.get().findViewById(R.id.notificationHolder)).getAdapter());
    }

    @Test
    public void missingDataShowsLoadingThenNoInternetWithRetryOrError() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        HomeActivity home = home("CLASS_10", "CBSE");
        Host.runServices();
        // TN has no synced data here. With the network removed, the list first shows the loading
        // fragment, then the no-internet fragment once the sync attempt has run.
        prefs.setBoard("TN");
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home.startActivity(new Intent(home, NotificationActivity.class).putExtra("title", "TN News").putExtra("notification", "tnnews"));
        NotificationActivity list = (NotificationActivity) Host.next();
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.notifcationFragmentHolder) instanceof LoadingFragment);
        assertTrue(Host.texts(list).contains("Loading…"));
        Host.runServices();
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.notifcationFragmentHolder) instanceof NoInternetFragment);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(list, "Retry");
        Host.runServices();
        // Retrying online still fails for TN, so the error fragment replaces no-internet, and no
        // other activity is started.
        assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.notifcationFragmentHolder) instanceof ErrorFragment);
        assertTrue(Host.texts(list).contains("Something went wrong. Please try again later."));
        assertNull(Host.next());
    }
}
