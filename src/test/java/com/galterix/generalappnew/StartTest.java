package com.galterix.generalappnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galterix.generalappnew.ui.view.Intro.IntroActivity;

import org.junit.Test;

import start.Host;

public class StartTest extends AppTest {
    @Test
    public void firstRunOpensTheIntroOnItsClassAndBoardSlide() throws Exception {
        assertEquals("Kilijosiyam", MyApplication.appSettings.getAppName());
        assertEquals("kilijosiyam", MyApplication.appSettings.getAppNameInServer());
        Activity intro = launch(null);
        assertTrue(intro instanceof IntroActivity);
        assertTrue(Host.texts(intro).containsAll(java.util.Arrays.asList("10th", "11th", "12th", "Next")));
    }
}
