package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Plays the phone's part under Robolectric: builds each activity and runs each service that the
 * app starts, in turn, and shows what a screen holds.
 */
public final class Host {
    static {
        // The phone's VM: Retrofit then hands its callbacks to the main thread, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
    }

    private Host() {
    }

    public static Activity launch(Intent intent) throws Exception {
        return build(intent);
    }

    /**
     * Runs every pending service and returns the next started activity of the app, built and
     * resumed; null when none is pending. Intents for other apps (share, browser, store) are
     * printed and passed over.
     */
    public static Activity next() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (true) {
            // Idle first so work posted by the last activity or service gets to start its services
            // and activities.
            idle();
            Intent service = app.getNextStartedService();
            // Services drain before any activity is built, so a screen started after a sync builds
            // on what the sync stored.
            if (service != null) {
                runService(service);
                continue;
            }
            Intent intent = app.getNextStartedActivity();
            if (intent == null) return null;
            // Only explicit intents name a class to build; implicit ones such as share, browser or
            // store have no component.
            if (intent.getComponent() != null) return build(intent);
            System.out.println("opens outside the app: " + intent + " " + intent.getExtras());
        }
    }

    /** Runs every pending service, as the phone would in the background. */
    public static void runServices() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        idle();
        // Idles after each service, since a service can post work or start more services.
        for (Intent service; (service = app.getNextStartedService()) != null; idle()) {
            runService(service);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static void runService(Intent intent) throws Exception {
        Class<? extends IntentService> type = (Class<? extends IntentService>) Class.forName(intent.getComponent().getClassName());
        // handleIntent runs onHandleIntent on this thread, synchronously, not on a worker thread.
        Robolectric.buildIntentService(type, intent).create().handleIntent();
    }

    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, as a phone would bring the
        // activity up.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The texts of the visible views of the activity and of its showing dialog. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Only the latest dialog counts, and only while showing, so dismissed ones add no text.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so recursion stops here.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons are TextViews too, so their labels are listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Prints the screen's title and visible texts and saves a screenshot of it. */
    public static void show(Activity activity, String file) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        for (String text : texts(activity)) System.out.println("   " + text);
        View root = activity.getWindow().getDecorView();
        // Laid out at a fixed 480x800 before drawing, so every screenshot has that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/screens/ on the first save.
        new File(file).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }
}
