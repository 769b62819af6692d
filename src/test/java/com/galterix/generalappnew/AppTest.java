package com.galterix.generalappnew;

import android.app.Activity;
import android.content.Intent;

import com.galterix.generalappnew.data.interactor.AppServerDataHandler;
import com.galterix.generalappnew.ui.view.Home.HomeActivity;
import com.galterix.generalappnew.ui.view.Startup.StartupActivity;
import com.galterix.generalappnew.util.AppPreferences;

import backend.BackendStandIn;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;

/**
 * Base of the app's tests: a fresh app state (statics cleared, as in a new process) and the backend
 * stand-in serving the sample content.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final Path CONTENT = Paths.get("stubs/backend/content");
    protected BackendStandIn backend;
    protected MyApplication app;
    protected AppPreferences prefs;

    @Before
    public void freshApp() throws Exception {
        clear(AppServerDataHandler.class, "globalAppLevelData");
        clear(AppServerDataHandler.class, "globalScreenData");
        clear(MyApplication.class, "tracker");
        clear(HomeActivity.class, "updateDialogShown");
        clear(HomeActivity.class, "rateDialogShown");
        MyApplication.pendingDeepLink = null;
        MyApplication.pendingScreenName = null;
        MyApplication.isActive = false;
        backend = BackendStandIn.start(CONTENT);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(app);
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, field.getType() == boolean.class ? (Object) false : null);
    }

    /** Launches the app from its launcher activity and returns the screen it opens. */
    protected Activity launch(String screen) throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, StartupActivity.class.getName());
        if (screen != null) launch.putExtra("screen", screen);
        Host.launch(launch);
        return Host.next();
    }
}
