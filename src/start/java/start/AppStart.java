package start;

import android.app.Activity;
import android.content.Intent;

import com.galterix.generalappnew.ui.view.Startup.StartupActivity;

import backend.BackendStandIn;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not part of the test run): starts the backend stand-in with its sample content and
 * launches the app from its launcher activity, as a phone does (-Dscreen=NAME goes in as the
 * "screen" extra), then plays the host until nothing is pending, printing each screen and saving
 * its screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        BackendStandIn.start(Paths.get("stubs/backend/content"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), StartupActivity.class.getName());
        String screen = System.getProperty("screen");
        // An empty -Dscreen counts as unset, and no extra is added.
        if (screen != null && !screen.isEmpty()) launch.putExtra("screen", screen);
        int count = 0;
        // Host.next runs pending services between screens; its null, when nothing is pending, ends
        // the loop.
        for (Activity activity = Host.launch(launch); activity != null; activity = Host.next()) {
            // The pre-increment numbers files from 1, in the order the screens appear.
            Host.show(activity, "target/screens/" + (++count) + "-" + activity.getClass().getSimpleName() + ".png");
        }
    }
}
