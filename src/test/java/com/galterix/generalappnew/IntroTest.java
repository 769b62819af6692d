/*
 * Walks the intro that a first launch opens. The user chooses a class, then a board from those
 * listed for it, advances the slides, waits for the server sync, and reaches Home through the
 * startup activity. The tests also cover a sync that finishes while the intro is stopped, and
 * failures with no network or from the backend, with their Retry button. Class buttons must store
 * the selection, colour it and clear a board that no longer applies.
 */
package com.galterix.generalappnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.galterix.generalappnew.ui.view.Home.HomeActivity;
import com.galterix.generalappnew.ui.view.Intro.IntroActivity;
import com.galterix.generalappnew.ui.view.Startup.StartupActivity;

import java.util.Arrays;
import java.util.List;

import in.smize.kilijosiyam.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import start.Host;

public class IntroTest extends AppTest {
    @Test
    public void introTakesClassAndBoardSyncsAndOpensHome() throws Exception {
        Activity intro = launch(null);
        // The first Next leaves the opening slide for the class and board choice.
        click(intro, "Next");
        assertTrue(Host.texts(intro).contains("Please select your class and board"));
        click(intro, "12th");
        click(intro, "CBSE");
        // Four Next clicks reach the sync slide; a fifth click before the sync ends only shows a
        // wait message.
        for (int i = 0; i < 4; i++) click(intro, "Next");
        assertTrue(Host.texts(intro).contains("Syncing data from server"));
        click(intro, "Next");
        assertTrue(Host.texts(intro).contains("Wait for Sync to complete"));

        // The slide reports success only once the sync has run, and Next then ends the intro.
        Host.runServices();
        assertTrue(Host.texts(intro).contains("Hurray! Sync completed"));
        click(intro, "Next");
        assertTrue(intro.isFinishing());
        assertFalse(prefs.shouldShowIntro());
        // Ending the intro starts the startup activity again, and this time it opens Home.
        assertTrue(Host.next() instanceof StartupActivity);
        Activity home = Host.next();
        assertTrue(home instanceof HomeActivity);
        assertTrue(Host.texts(home).contains("Exam News"));
    }

    @Test
    public void syncSlideHearsASyncThatEndsWhileTheAppIsAway() throws Exception {
        Host.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, StartupActivity.class.getName()));
        // The intro is built from the started intent with a controller, so the test can stop it
        // around the sync.
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        click(intro.get(), "12th");
        click(intro.get(), "CBSE");
        for (int i = 0; i < 4; i++) click(intro.get(), "Next");
        intro.pause().stop();
        Host.runServices();
        // After resuming, the slide must show the completed state, so the result of a sync that
        // ended while it was stopped is not lost.
        intro.start().resume();
        assertTrue(Host.texts(intro.get()).contains("Hurray! Sync completed"));
    }

    @Test
    public void syncSlideShowsFailuresAndRetries() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, the first sync fails with the no-internet message. The saved
        // network info is restored before Retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity intro = launch(null);
        click(intro, "10th");
        click(intro, "Kerala");
        for (int i = 0; i < 4; i++) click(intro, "Next");
        Host.runServices();
        assertTrue(Host.texts(intro).contains("No Internet Connection. Please connect to internet and try again"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(intro, "Retry");
        Host.runServices();
        // With the network back, the retried sync for 10th and Kerala still fails, this time with
        // the general error, and Next does not leave the intro.
        assertTrue(Host.texts(intro).containsAll(Arrays.asList("Error Syncing data", "Retry")));
        click(intro, "Next");
        assertFalse(intro.isFinishing());
    }

    @Test
    public void classButtonsStoreTheClassAndListItsBoards() throws Exception {
        Activity intro = launch(null);
        click(intro, "10th");
        assertEquals("CLASS_10", prefs.getStd());
        View ten = intro.findViewById(R.id.ten);
        // The chosen class button takes the selected colour while the 12th button keeps the normal
        // one.
        assertEquals(intro.getResources().getColor(R.color.classSelectButtonSelected), ((ColorDrawable) ten.getBackground()).getColor());
        assertEquals(intro.getResources().getColor(R.color.classSelectButton), ((ColorDrawable) intro.findViewById(R.id.twelve).getBackground()).getColor());
        List<String> texts = Host.texts(intro);
        assertTrue(texts.containsAll(Arrays.asList("CBSE", "Tamil Nadu", "Kerala")));

        click(intro, "Tamil Nadu");
        assertEquals("TN", prefs.getBoard());
        assertEquals(1, visibleTicks(intro));
        // Choosing the same class again keeps the board. Choosing another class clears the board
        // to an empty string and relists the boards, which for 11th does not include CBSE.
        click(intro, "10th");
        assertEquals("TN", prefs.getBoard());

        click(intro, "11th");
        assertEquals("CLASS_11", prefs.getStd());
        assertEquals("", prefs.getBoard());
        assertEquals(0, visibleTicks(intro));
        assertFalse(Host.texts(intro).contains("CBSE"));
    }

    /**
     * Counts the board rows whose tick is visible; a count of 1 means exactly one board is marked.
     */
    private static int visibleTicks(Activity activity) {
        android.view.ViewGroup list = activity.findViewById(R.id.board_select_list);
        int ticks = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.boardselected).getVisibility() == View.VISIBLE) ticks++;
        }
        return ticks;
    }
}
