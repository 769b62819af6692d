/*
 * Tests what a launch opens, depending on whether the intro is still due. On a first run the intro
 * appears and a requested screen is dropped. After a successful sync with the intro turned off,
 * the launch goes home and opens the requested screen there, consuming the pending deep link
 * either way.
 */
package com.galterix.generalappnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galterix.generalappnew.ui.view.Home.HomeActivity;
import com.galterix.generalappnew.ui.view.Intro.IntroActivity;
import com.galterix.generalappnew.ui.view.notification.NotificationActivity;

import java.util.Arrays;

import org.junit.Test;

import start.Host;

public class StartTest extends AppTest {
    @Test
    public void firstRunOpensTheIntroOnItsClassAndBoardSlide() throws Exception {
        // These settings are already loaded before any activity starts.
        assertEquals("Kilijosiyam", MyApplication.appSettings.getAppName());
        assertEquals("kilijosiyam", MyApplication.appSettings.getAppNameInServer());
        assertEquals(1, MyApplication.appSettings.getAppVersion());
        // Passes "news" as the screen extra. On a first run it is discarded, so no deep link stays
        // pending.
        Activity intro = launch("news");
        assertTrue(intro instanceof IntroActivity);
        assertTrue(Host.texts(intro).containsAll(Arrays.asList("10th", "11th", "12th", "Next")));
        assertNull(MyApplication.pendingDeepLink);
    }

    @Test
    public void returningUserGoesHomeAndTheScreenExtraOpensThere() throws Exception {
        // A null result from sync means success, which is needed before the home screen has
        // screens to open.
        assertNull(sync("CLASS_12", "CBSE"));
        prefs.setShowIntro(false);
        Activity home = launch("news");
        assertTrue(home instanceof HomeActivity);
        assertNull(MyApplication.pendingDeepLink);
        Activity news = Host.next();
        assertTrue(news instanceof NotificationActivity);
        assertEquals("Exam News", news.getTitle());
    }
}
