/*
 * Sets up the app tests and gives them shared helpers. Before each test, reflection resets the
 * static fields that would otherwise carry cached server data and dialog flags from one test to
 * the next. The backend is then started on the sample content, and the application and preferences
 * are picked up. Subclasses drive the app through sync, home and launch, and find views by their
 * visible text with click. They inspect what the backend received through requests and
 * awaitRecord, which both read the backend's records list; requests clears that list, so each call
 * sees only paths fetched since the previous one.
 */
package com.galterix.generalappnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galterix.generalappnew.data.interactor.AppServerDataHandler;
import com.galterix.generalappnew.data.model.AppErrors;
import com.galterix.generalappnew.data.service.ServerSyncService;
import com.galterix.generalappnew.ui.view.Home.HomeActivity;
import com.galterix.generalappnew.ui.view.Startup.StartupActivity;
import com.galterix.generalappnew.util.AppPreferences;

import backend.BackendStandIn;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.Host;

/**
 * Base of the app's tests: a fresh app state (statics cleared, as in a new process) and the backend
 * stand-in serving the sample content.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * This path is relative to the working directory the tests run from. copyContent walks this
     * folder and mirrors it into a temporary directory.
     */
    public static final Path CONTENT = Paths.get("stubs/backend/content");
    protected BackendStandIn backend;
    protected MyApplication app;
    protected AppPreferences prefs;

    @Before
    public void freshApp() throws Exception {
        // Static fields outlive a single test in the shared JVM. Unless they are cleared here, one
        // test's synced data or shown-dialog flags would change what the next test sees.
        clear(AppServerDataHandler.class, "globalAppLevelData");
        clear(AppServerDataHandler.class, "globalScreenData");
        clear(MyApplication.class, "tracker");
        clear(HomeActivity.class, "updateDialogShown");
        clear(HomeActivity.class, "rateDialogShown");
        MyApplication.pendingDeepLink = null;
        MyApplication.pendingScreenName = null;
        MyApplication.isActive = false;
        backend = BackendStandIn.start(CONTENT);
        Host.idle();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(app);
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // A primitive boolean field cannot be set to null, because Field.set throws
        // IllegalArgumentException for that. So boolean fields get false and every other field is
        // reset to null.
        field.set(null, field.getType() == boolean.class ? (Object) false : null);
    }

    /** Serves a copy of the sample content that the test may change; returns its folder. */
    protected Path copyContent() throws Exception {
        // The backend is restarted on the copy, so edits a test makes to the copied files are what
        // later syncs fetch, while CONTENT itself stays unchanged.
        Path copy = Files.createTempDirectory("content");
        try (Stream<Path> files = Files.walk(CONTENT)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Files.walk lists a directory before its entries, so each folder exists before
                // its files are copied into it. REPLACE_EXISTING lets the root entry land on the
                // folder that createTempDirectory already made.
                Files.copy(file, copy.resolve(CONTENT.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        backend = BackendStandIn.start(copy);
        return copy;
    }

    /** Chooses this class and board and runs a server sync as the app does; returns its error, null on success. */
    protected AppErrors sync(String std, String board) throws Exception {
        prefs.setStd(std);
        prefs.setBoard(board);
        // The receiver collects every broadcast of the sync action. Exactly one is expected, and
        // its "error" extra carries the outcome, with null meaning success.
        final List<Intent> broadcasts = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(ServerSyncService.SERVER_DATA_SYNC_BROADCAST_ACTION));
        ServerSyncService.startServerDataSync(app);
        // The receiver is removed only after Host.runServices, so a result broadcast sent during
        // that call is still collected.
        Host.runServices();
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        assertEquals(1, broadcasts.size());
        return (AppErrors) broadcasts.get(0).getSerializableExtra("error");
    }

    /** The paths the backend was asked for since the last call. */
    protected List<String> requests() {
        List<String> paths = new ArrayList<>();
        for (Map<String, String> record : backend.records) {
            // A record with a screenName is reported as path/screenName; for example, path
            // "screens" with screenName "news" becomes "screens/news".
            paths.add(record.get("path") + (record.containsKey("screenName") ? "/" + record.get("screenName") : ""));
        }
        // Clearing the list makes each call return only what was fetched since the previous call;
        // home relies on this to drop the requests made by its own sync.
        backend.records.clear();
        return paths;
    }

    /** Waits for the app's background post to reach the backend; returns its record, or null. */
    protected Map<String, String> awaitRecord(String path) throws Exception {
        // Polls up to 50 times, 100 ms apart, which is about five seconds in all. The sleep sits
        // in the update clause, so a record that is already present returns without any wait.
        for (int i = 0; i < 50; i++, Thread.sleep(100)) {
            Host.idle();
            // The list is locked while it is scanned because the background post may add to it at
            // the same time.
            synchronized (backend.records) {
                for (Map<String, String> record : backend.records) if (record.get("path").equals(path)) return record;
            }
        }
        return null;
    }

    /** Opens Home as a returning user whose class and board were synced. */
    protected HomeActivity home(String std, String board) throws Exception {
        // Asserting a null error stops the test here if the sync fails, rather than showing up
        // later as a missing screen. showIntro false makes the launch go past the intro.
        assertNull(sync(std, board));
        prefs.setShowIntro(false);
        requests();
        return (HomeActivity) launch(null);
    }

    /** Clicks the visible view showing this text, or the row holding it. */
    protected static void click(Activity activity, String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog sits over the activity, so it is searched first. The search falls back
        // to the activity's window only when the dialog lacks the text.
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) view = find(activity.getWindow().getDecorView(), text);
        // When nothing matches, the error lists the screen's texts. A match is then lifted to its
        // nearest ancestor that has a click listener, so a label inside a list row clicks the row.
        if (view == null) throw new AssertionError("no visible " + text + " in " + Host.texts(activity));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        Host.idle();
    }

    private static View find(View view, String text) {
        // A view that is not visible hides its whole subtree, so its children are never searched;
        // the first match in depth-first order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Launches the app from its launcher activity and returns the screen it opens. */
    protected Activity launch(String screen) throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, StartupActivity.class.getName());
        // The "screen" extra is added only when a screen is named, so launch(null) is a plain
        // launcher start.
        if (screen != null) launch.putExtra("screen", screen);
        Host.launch(launch);
        return Host.next();
    }
}
