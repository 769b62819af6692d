/*
 * Exercises the feedback dialog, the rating dialog, the result screen and the settings screen
 * through the helpers in AppTest. It asserts on the records the backend received, on toasts and on
 * tracker hits. Most tests first open Home for a synced class and board, then click by visible
 * text. They wait with awaitRecord or short polling loops, because the mail and registration posts
 * complete in the background.
 */
package com.galterix.generalappnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.galterix.generalappnew.ui.view.Home.HomeActivity;
import com.galterix.generalappnew.ui.view.Settings.SettingsActivity;
import com.galterix.generalappnew.ui.view.result.ResultActivity;
import com.galterix.generalappnew.ui.view.result.ResultFragment;

import java.util.Map;

import in.smize.kilijosiyam.R;

import org.joda.time.LocalDateTime;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.Host;

public class FeedbackAndResultTest extends AppTest {
    /**
     * Callers pass either a dialog's decor view or an activity's, because the fields live in
     * different windows.
     */
    private void type(android.view.View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackIsMailedWithThePhoneDetailsUnlessEmpty() throws Exception {
        HomeActivity home = home("CLASS_12", "CBSE");
        click(home, "Feedback");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Sending with both fields empty only shows a toast asking for a message.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals("Please write a message", ShadowToast.getTextOfLatestToast());

        click(home, "Feedback");
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.feedbackEmail, "asha@example.com");
        type(dialog.getWindow().getDecorView(), R.id.feedbackMessage, "Please add model papers");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Map<String, String> mail = awaitRecord("v3/mail/messages");
        assertEquals("asha@example.com", mail.get("from"));
        assertEquals("feedback@example.com", mail.get("to"));
        assertEquals("Feedback - Kilijosiyam", mail.get("subject"));
        assertTrue(mail.get("text").startsWith("Phone Info: \n\n App Version: 1\n"));
        // The phone details, class and board come first, and the message is appended straight
        // after the board with no separator.
        assertTrue(mail.get("text").endsWith("\nClass: CLASS_12\nBoard: CBSE" + "Please add model papers"));
        assertTrue(mail.get("authorization").startsWith("Basic "));
        // A count of exactly one v3 record shows that the first, empty attempt posted nothing.
        assertEquals(1, backend.records.stream().filter(r -> r.get("path").startsWith("v3")).count());
    }

    @Test
    public void ratingDialogLaterLeavesTheAppUnrated() throws Exception {
        // With this rate counter preset, Home opens showing the rating dialog, and its Later
        // button is clicked next.
        prefs.setRateNow(6);
        HomeActivity home = home("CLASS_12", "CBSE");
        click(home, "Later");
        assertFalse(prefs.isRated());
        // Later starts no activity and leaves the app unrated; the positive button would instead
        // open the market page, as HomeTest checks.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Later", app.getTracker().hits.get(app.getTracker().hits.size() - 1).get("action"));
    }

    @Test
    public void resultScreenShowsCountdownAndRegisters() throws Exception {
        HomeActivity home = home("CLASS_12", "CBSE");
        click(home, "12th Result");
        Activity result = Host.next();
        assertTrue(result instanceof ResultActivity);
        assertEquals("12th Result", result.getTitle());
        assertTrue(Host.texts(result).containsAll(java.util.Arrays.asList("CBSE 12th results", "20/05/2027", "Open result", "Register", "Ad")));
        type(result.getWindow().getDecorView(), R.id.registerName, "Asha");
        type(result.getWindow().getDecorView(), R.id.registerEmail, "asha@example.com");
        type(result.getWindow().getDecorView(), R.id.registerMobile, "9876543210");
        click(result, "Register");
        Map<String, String> registration = awaitRecord("register-result");
        assertEquals("Asha", registration.get("name"));
        assertEquals("asha@example.com", registration.get("email"));
        assertEquals("9876543210", registration.get("registerNumber"));
        assertEquals("CBSE", registration.get("board"));
        assertEquals("CLASS_12", registration.get("class"));
        // Polls up to 20 times, 100 ms apart, because the Registered toast appears only after the
        // registration post has been handled.
        for (int i = 0; i < 20 && !"Registered".equals(ShadowToast.getTextOfLatestToast()); i++, Thread.sleep(100)) Host.idle();
        assertEquals("Registered", ShadowToast.getTextOfLatestToast());

        click(result, "Open result");
        assertEquals("https://example.com/results", Host.next().getIntent().getStringExtra("url"));
        // Tapping the countdown on Home also opens the result screen.
        home.findViewById(R.id.countdown).performClick();
        Host.idle();
        assertTrue(Host.next() instanceof ResultActivity);
    }

    @Test
    public void countdownCountsToTheDateAndTime() {
        LocalDateTime now = new LocalDateTime(2027, 5, 18, 8, 30);
        // From 08:30 to 10:00 two days later is 2 days 1 hours 30 minutes. With no time given, the
        // target becomes 00:00 of that day, which gives 1 days 15 hours 30 minutes.
        assertEquals("2 days 1 hours 30 minutes left", ResultFragment.countdownText("20/05/2027", "10:00", now));
        assertEquals("1 days 15 hours 30 minutes left", ResultFragment.countdownText("20/05/2027", null, now));
        // A target that has already passed, and a date not written as day/month/year, both give
        // null instead of a countdown.
        assertNull(ResultFragment.countdownText("18/05/2027", "08:00", now));
        assertNull(ResultFragment.countdownText("2027-05-20", "10:00", now));
    }

    @Test
    public void settingsChangeTheClassAndHomeReloadsForIt() throws Exception {
        HomeActivity home = home("CLASS_12", "CBSE");
        Host.runServices();
        shadowOf(home).clickMenuItem(R.id.action_settings);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SettingsActivity settings = controller.get();
        assertEquals("Settings", settings.getTitle());
        click(settings, "10th");
        click(settings, "CBSE");
        settings.finish();
        // The settings activity is finished and paused, as leaving it would do, and then the
        // pending services run. The still-open Home must then show the 10th news title and no
        // longer the 12th's Exam News.
        controller.pause();
        Host.runServices();
        assertTrue(Host.texts(home).contains("CBSE 10th News"));
        assertFalse(Host.texts(home).contains("Exam News"));
    }
}
