package com.galterix.generalappnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galterix.generalappnew.ui.view.Home.HomeActivity;

import org.junit.Test;

import start.Host;

public class IntroTest extends AppTest {
    @Test
    public void introChoosesClassAndBoardSyncsAndOpensHome() throws Exception {
        Activity intro = launch(null);
        click(intro, "Next");
        System.out.println(Host.texts(intro));
        click(intro, "12th");
        click(intro, "CBSE");
        assertEquals("CLASS_12", prefs.getStd());
        assertEquals("CBSE", prefs.getBoard());
        for (int i = 0; i < 4; i++) click(intro, "Next");
        System.out.println(Host.texts(intro));
        Host.runServices();
        System.out.println(Host.texts(intro));
        click(intro, "Next");
        assertTrue(intro.isFinishing());
        Activity startup = Host.next();
        Activity home = Host.next();
        System.out.println(home + " " + Host.texts(home));
        assertTrue(home instanceof HomeActivity);
    }
}
