/*
 * Covers Home for the sample content. This includes the three-column menu, countdown, featured
 * list and banner for the 12th class, and the two-column format for the 10th. It also covers
 * reloading after a sync, the rating, update and exit dialogs, and the options menu. Tests that
 * need different content call copyContent and edit the copied JSON with exact string replacements
 * before the next sync. Each edit takes effect only while that exact text is present in the file.
 */
package com.galterix.generalappnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galterix.generalappnew.ui.view.Home.HomeActivity;
import com.galterix.generalappnew.ui.view.Settings.SettingsActivity;
import com.galterix.generalappnew.ui.view.common.WebViewFragment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import in.smize.kilijosiyam.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import start.Host;

public class HomeTest extends AppTest {
    @Test
    public void homeShowsMenuCountdownFeaturedListAndBanner() throws Exception {
        HomeActivity home = home("CLASS_12", "CBSE");
        List<String> texts = Host.texts(home);
        // The menu's fifth label is 12th Result, so subtracting 4 gives the index where the menu
        // starts. Everything from there to the end is compared in order.
        int menu = texts.indexOf("12th Result") - 4;
        assertEquals(Arrays.asList("Exam News", "Syllabus", "Study Guide", "Board Updates", "12th Result", "Share", "Rate", "More Apps", "Feedback",
                "Exam News", "Practical exams rescheduled", "Sample papers", "Exam timetable released", "More", "Ad"), texts.subList(menu, texts.size()));
        // The texts before the menu include the result heading at index 1.
        assertTrue(texts.get(1).startsWith("CBSE 12th results"));
        assertTrue(texts.contains("Home"));

        RecyclerView menuGrid = home.findViewById(R.id.homeMenu);
        assertEquals(3, ((GridLayoutManager) menuGrid.getLayoutManager()).getSpanCount());
        // In the three-column layout, a row has no imageText view at all, unlike the two-column
        // rows checked in the rebinding test.
        assertNull(menuGrid.getChildAt(0).findViewById(R.id.imageText));
        assertEquals(View.VISIBLE, home.findViewById(R.id.horizontal_menu).getVisibility());
        // adFrequency is private, so it is read by reflection; 2 is expected for this class and
        // board.
        Field frequency = app.getAdManager().getClass().getDeclaredField("adFrequency");
        frequency.setAccessible(true);
        assertEquals(2, frequency.get(app.getAdManager()));
    }

    @Test
    public void directFormatHomeAndDirectHomeScreen() throws Exception {
        HomeActivity home = home("CLASS_10", "CBSE");
        RecyclerView menuGrid = home.findViewById(R.id.homeMenu);
        assertEquals(2, ((GridLayoutManager) menuGrid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, home.findViewById(R.id.horizontal_menu).getVisibility());
        assertTrue(Host.texts(home).containsAll(Arrays.asList("CBSE 10th News", "Time Table", "10th Result", "Feedback")));

        Path content = copyContent();
        Path file = content.resolve("newcbse10.json");
        // Adds directHomeScreen next to the columns entry in the copied 10th content.
        Files.writeString(file, Files.readString(file).replace("\"columns\": \"2\"", "\"columns\": \"2\", \"directHomeScreen\": \"timetable\""));
        // The services run before Home is opened again, so the next Home sees the edited file.
        Host.runServices();
        home = home("CLASS_10", "CBSE");
        // With a direct screen set, the normal home is hidden and the named screen is shown as a
        // WebViewFragment in its place.
        assertEquals(View.GONE, home.findViewById(R.id.normalHome).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.homeAnotherScreen).getVisibility());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.homeAnotherScreen) instanceof WebViewFragment);
    }

    @Test
    public void reboundMenuRowsAndANamelessFeaturedScreen() throws Exception {
        Path file = copyContent().resolve("newcbse10.json");
        // Blanks the featured screen's name; Home must still show the featured title and its More
        // link.
        Files.writeString(file, Files.readString(file).replace("\"screenName\": \"news\"", "\"screenName\": \"\""));
        HomeActivity home = home("CLASS_10", "CBSE");
        assertTrue(Host.texts(home).containsAll(Arrays.asList("CBSE 10th News", "More")));

        // The first row rebound, as on a scroll: from the item with an icon to one without, and back.
        RecyclerView menuGrid = home.findViewById(R.id.homeMenu);
        RecyclerView.ViewHolder row = menuGrid.getChildViewHolder(menuGrid.getChildAt(0));
        ImageView image = row.itemView.findViewById(R.id.menuImage);
        TextView letter = row.itemView.findViewById(R.id.imageText);
        // The icon loads in the background, so the test idles up to 50 times, 100 ms apart, until
        // a drawable appears.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++, Thread.sleep(100)) Host.idle();
        assertNotNull(image.getDrawable());
        // Binding position 1 into the row that held position 0 mimics recycling. The old icon must
        // be cleared and the letter T shown, and binding 0 again must hide the letter.
        menuGrid.getAdapter().onBindViewHolder(row, 1);
        assertNull(image.getDrawable());
        assertEquals("T", letter.getText().toString());
        menuGrid.getAdapter().onBindViewHolder(row, 0);
        assertEquals(View.GONE, letter.getVisibility());
    }

    @Test
    public void homeReloadsAfterItsSync() throws Exception {
        Path content = copyContent();
        HomeActivity home = home("CLASS_12", "CBSE");
        Path screens = content.resolve("newcbse12/screens.json");
        Files.writeString(screens, Files.readString(screens).replace("\"screenDisplayName\": \"Syllabus\"", "\"screenDisplayName\": \"New Syllabus\"")
                .replace("\"screenName\": \"syllabus\", ", "\"screenName\": \"syllabus\", \"screenVersion\": 2, "));
        // Home stays open while this sync runs, so New Syllabus can only appear if Home reloads in
        // place.
        Host.runServices();
        assertTrue(Host.texts(home).contains("New Syllabus"));
    }

    @Test
    public void aClosedHomeNoLongerReloadsOnSync() throws Exception {
        assertNull(sync("CLASS_12", "CBSE"));
        prefs.setShowIntro(false);
        // Home is built with a controller instead of launch, so the test can destroy it before the
        // sync runs.
        ActivityController<HomeActivity> closed = Robolectric.buildActivity(HomeActivity.class).setup();
        RecyclerView.Adapter menu = ((RecyclerView) closed.get().findViewById(R.id.homeMenu)).getAdapter();
        closed.pause().stop().destroy();
        Host.runServices();
        // The same adapter instance afterwards shows that the destroyed Home did not rebuild its
        // menu when the sync ended.
        assertSame(menu, ((RecyclerView) closed.get().findViewById(R.id.homeMenu)).getAdapter());
    }

    @Test
    public void rateUpdateAndExitDialogs() throws Exception {
        Path content = copyContent();
        Path screens = content.resolve("newcbse12/screens.json");
        // A higher appVersion in the copied content makes Home show the update dialog with its New
        // screens message.
        Files.writeString(screens, Files.readString(screens).replace("\"appVersion\": \"1\"", "\"appVersion\": \"2\""));
        prefs.setRateNow(1);
        HomeActivity home = home("CLASS_12", "CBSE");
        // Opening Home advanced the rate counter from 1 to 2, and the rating dialog then appears
        // after the update dialog, which is the first one shown.
        assertEquals(2, prefs.getRateNow());
        AlertDialog update = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        assertEquals("New screens", ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        assertTrue(Host.texts(home).contains("Enjoying the app? Please rate us."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(prefs.isRated());
        // Rating marks the app as rated and opens the app's market page.
        assertEquals("market://details?id=in.smize.kilijosiyam", shadowOf(app).getNextStartedActivity().getDataString());

        // Back arrives as a key event and asks for confirmation instead of leaving; confirming
        // then finishes Home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(home).contains("Do you want to exit?"));
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuSharesTheAppAndOpensSettings() throws Exception {
        HomeActivity home = home("CLASS_12", "CBSE");
        shadowOf(home).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT, so the text is read from that
        // inner intent.
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Get your exam results"));
        shadowOf(home).clickMenuItem(R.id.action_settings);
        assertTrue(Host.next() instanceof SettingsActivity);
    }
}
