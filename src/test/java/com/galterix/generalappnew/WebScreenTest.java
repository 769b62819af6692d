/*
 * Tests WebViewActivity: what it loads, the page's "Android" JavaScript interface, interception of
 * bundled scripts, link handling and the back key. open() starts the activity from the home field,
 * which each test sets first, and returns the WebView that the fragment in webviewHolder shows.
 * pada() runs a script's function in Rhino so the bundled scripts can be checked by result.
 */
package com.galterix.generalappnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galterix.generalappnew.ui.view.Home.HomeActivity;
import com.galterix.generalappnew.ui.view.common.AstroScriptProvider;
import com.galterix.generalappnew.ui.view.common.WebAppInterface;
import com.galterix.generalappnew.ui.view.common.WebViewActivity;
import com.galterix.generalappnew.ui.view.notification.NotificationActivity;

import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import in.smize.kilijosiyam.R;

import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.mozilla.javascript.Scriptable;

import start.Host;

public class WebScreenTest extends AppTest {
    private HomeActivity home;

    /**
     * Pass either html or url and leave the other null. Host.next() starts the activity that the
     * call queued.
     */
    private WebView open(String title, String html, String url) throws Exception {
        WebViewActivity.startWithContent(home, title, html, url);
        WebViewActivity activity = (WebViewActivity) Host.next();
        return (WebView) activity.getSupportFragmentManager().findFragmentById(R.id.webviewHolder).getView();
    }

    @Test
    public void webScreensLoadTheirUrlHtmlOrAssetPageWithTitleAndBanner() throws Exception {
        home = home("CLASS_10", "CBSE");
        WebView web = open("Syllabus", null, "https://example.com/syllabus.html");
        assertEquals("https://example.com/syllabus.html", shadowOf(web).getLastLoadedUrl());
        // The screen shows its title and a banner labelled Ad.
        assertTrue(Host.texts((WebViewActivity) web.getContext()).containsAll(Arrays.asList("Syllabus", "Ad")));

        web = open("Time Table", "<h2>Time Table</h2>", null);
        assertEquals("<h2>Time Table</h2>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        web = open("Guide", null, "asset://guide.html");
        assertEquals("file:///android_asset/guide.html", shadowOf(web).getLastLoadedUrl());

        // A screen link to an unknown screen starts nothing.
        WebViewActivity.startWithUrl(home, "screen://nosuchscreen");
        assertNull(Host.next());
    }

    @Test
    public void pageCallsTheAppThroughItsJavaScriptInterface() throws Exception {
        home = home("CLASS_12", "CBSE");
        WebView web = open("Quiz", "<p>Quiz</p>", null);
        WebViewActivity activity = (WebViewActivity) web.getContext();
        WebAppInterface page = (WebAppInterface) shadowOf(web).getJavascriptInterface("Android");

        // setName writes "name" into the applicationPreferences SharedPreferences file.
        page.setName("Asha");
        page.setProfileFilled(true);
        Map<String, ?> stored = app.getSharedPreferences("applicationPreferences", Context.MODE_PRIVATE).getAll();
        assertEquals("Asha", stored.get("name"));
        assertTrue(prefs.isProfileFilled());
        page.trackScreen("Quiz page");
        // trackScreen adds the same "board/class " prefix as other tracking.
        assertEquals("CBSE/CLASS_12 Quiz page", app.getTracker().hits.get(app.getTracker().hits.size() - 1).get("screen"));

        assertFalse(page.isRated());
        // rate turns isRated true and opens the market details link.
        page.rate();
        assertTrue(page.isRated());
        assertEquals("market://details?id=in.smize.kilijosiyam", shadowOf(app).getNextStartedActivity().getDataString());
        page.share("My score: 9");
        // The shared text is the given text with a leading newline.
        assertEquals("\nMy score: 9", ((Intent) shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        page.external("https://example.com/more");
        assertEquals("https://example.com/more", shadowOf(app).getNextStartedActivity().getDataString());

        int shown = app.getAdManager().interstitial.shownCount;
        // showAd forces an interstitial regardless of the opening count, so shownCount rises by
        // exactly one.
        page.showAd();
        assertEquals(shown + 1, app.getAdManager().interstitial.shownCount);
        // gotoScreen stores the item id as pending and opens the named screen.
        page.gotoScreen("news", "n1");
        assertEquals("n1", MyApplication.pendingScreenName);
        assertTrue(Host.next() instanceof NotificationActivity);
        // showPrint only has to run without throwing; closeActivity finishes the screen.
        page.showPrint();
        page.closeActivity();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageGetsBundledScriptsAndHandsOverAppLinks() throws Exception {
        home = home("CLASS_10", "CBSE");
        WebView web = open("Horoscope", "<p>Horoscope</p>", null);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Known bundled script paths are answered with JavaScript supplied by the app. Any other
        // path returns null, so the WebView loads it normally.
        WebResourceResponse script = client.shouldInterceptRequest(web, request("file:///android_asset/js/englishmain.js"));
        assertEquals("application/javascript", script.getMimeType());
        String english = IOUtils.toString(script.getData(), "UTF-8");
        assertTrue(english.startsWith("function addComment(){"));
        // 12.5 degrees lies in the last quarter of the first nakshatra, in both languages.
        assertEquals(4, pada(english, 12.5));
        // AstroScriptProvider's main.js must give the same pada for the same longitude.
        assertEquals(4, pada(new AstroScriptProvider().getScripts().get("main.js"), 12.5));
        script = client.shouldInterceptRequest(web, request("file:///android_asset/thirukural.js"));
        assertTrue(IOUtils.toString(script.getData(), "UTF-8").startsWith("document.write(unescape("));
        assertNull(client.shouldInterceptRequest(web, request("file:///android_asset/other.js")));

        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.com/next"));
        assertTrue(client.shouldOverrideUrlLoading(web, "screen://news"));
        assertTrue(Host.next() instanceof NotificationActivity);
    }

    @Test
    public void backGoesBackInThePageFirst() throws Exception {
        home = home("CLASS_10", "CBSE");
        WebView web = open("Syllabus", null, "https://example.com/syllabus.html");
        WebViewActivity activity = (WebViewActivity) web.getContext();
        // With history, back goes back in the page and consumes the key without finishing. Other
        // keys are not consumed. Without history, back finishes the screen.
        shadowOf(web).setCanGoBack(true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.isFinishing());
        shadowOf(web).setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    /** Runs the script's pada function on a moon longitude in degrees. */
    private static int pada(String script, double longitude) {
        // The match runs from the function header to the first closing brace, so it works only
        // while the body has no nested braces.
        Matcher function = Pattern.compile("function pada\\(x\\)\\{[^}]*\\}").matcher(script);
        assertTrue(function.find());
        // A Rhino Context is bound to the current thread, and the finally block exits it even when
        // an assertion or evaluation throws.
        org.mozilla.javascript.Context js = org.mozilla.javascript.Context.enter();
        try {
            Scriptable scope = js.initStandardObjects();
            // Appends a call to the extracted function, for example "pada(12.5)", and truncates
            // the numeric result with intValue.
            return ((Number) js.evaluateString(scope, function.group() + "pada(" + longitude + ")", "pada", 1, null)).intValue();
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }

    private static WebResourceRequest request(final String url) {
        // Only getUrl matters to the interception. The other getters return fixed values, with
        // null headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }
}
