package com.galterix.generalappnew;

import android.app.Activity;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import start.Host;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TourScratch extends AppTest {
    @Test
    public void tour() throws Exception {
        Activity home = home("CLASS_12", "CBSE");
        Host.runServices();
        Host.show(home, "target/tour/home.png");
    }
}
