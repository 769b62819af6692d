/*
 * Builds a WebView in onCreateView, turns on JavaScript, DOM storage and file access, and loads
 * either the URL argument or the content argument as HTML. A WebViewClient sends each navigation
 * to AppUtils.handleLink and answers requests whose last path segment names a script in
 * SCRIPT_SOURCES. The page calls back through WebAppInterface into showAd, closeActivity,
 * gotoScreen and showPrint, and handleKeyDown lets a caller send Back into the page history.
 */
package com.galterix.generalappnew.ui.view.common;

import android.content.Context;
import android.os.Bundle;
import android.print.PrintManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galterix.generalappnew.util.AppUtils;
import com.galterix.generalappnew.util.InterstitialAdListener;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows a web page, by URL (asset:// and file:///android_asset/ pages included) or by HTML, with
 * WebAppInterface as the page's "Android" JavaScript interface. screen:// and external:// links go
 * to AppUtils.handleLink, and a page's request for a bundled script file is answered from the
 * ScriptSource classes.
 */
public class WebViewFragment extends Fragment implements WebAppInterface.Callback {
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private static final String SHOW_TITLE = "showTitle";
    /**
     * Searched in this order, so when both sources hold the same file name the ScriptProvider
     * script wins.
     */
    private static final ScriptSource[] SCRIPT_SOURCES = {new ScriptProvider(), new AstroScriptProvider()};

    /**
     * Null until onCreateView runs, which is why handleKeyDown checks it.
     */
    private WebView webView;

    public static WebViewFragment newInstanceForUrl(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstance with showTitle false, so the title is stored but not drawn.
     */
    public static WebViewFragment newInstanceForTitleAndContent(String title, String html) {
        return newInstance(title, html, false);
    }

    /**
     * showTitle puts the title above the content as its heading.
     */
    public static WebViewFragment newInstance(String title, String content, boolean showTitle) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        args.putBoolean(SHOW_TITLE, showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Exposed to page scripts as window.Android; its methods call back into this fragment as
        // the Callback.
        webView.addJavascriptInterface(new WebAppInterface(this, getContext(), webView), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself, and a false result
                // from handleLink lets the WebView load it.
                return AppUtils.handleLink(view.getContext(), url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only the last path segment is compared, so a request for any path ending in a
                // bundled name, such as lib/x.js for x.js, gets the bundled script.
                String script = findScript(request.getUrl().getLastPathSegment());
                if (script == null) {
                    // Names that no source holds fall through to the normal network or file load.
                    return super.shouldInterceptRequest(view, request);
                }
                return new WebResourceResponse("application/javascript", "UTF-8",
                        new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8)));
            }
        });

        Bundle args = getArguments();
        String url = args.getString(URL);
        // A non-blank URL wins over any content argument.
        if (StringUtils.isNotBlank(url)) {
            // Asset-style URLs are rewritten by AppUtils.toAssetUrl before loading, and others
            // load as given.
            webView.loadUrl(AppUtils.isAssetUrl(url) ? AppUtils.toAssetUrl(url) : url);
        } else {
            // A missing content argument becomes an empty page instead of null.
            String html = StringUtils.defaultString(args.getString(CONTENT));
            if (args.getBoolean(SHOW_TITLE) && StringUtils.isNotBlank(args.getString(TITLE))) {
                // The title is HTML-encoded so it shows as text: A & B becomes A &amp; B instead
                // of being read as markup.
                html = "<h3>" + TextUtils.htmlEncode(args.getString(TITLE)) + "</h3>" + html;
            }
            // The asset base URL lets relative links and images in the HTML resolve to bundled
            // asset files.
            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        }
        return webView;
    }

    /**
     * The bundled script saved under the file name a page asks for, or null.
     */
    static String findScript(String fileName) {
        for (ScriptSource source : SCRIPT_SOURCES) {
            String script = source.getScripts().get(fileName);
            if (script != null) {
                return script;
            }
        }
        return null;
    }

    /**
     * Back goes back in the page history first; false when there is nothing to go back to.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // True only when Back was consumed here, so on false the caller must deal with Back
        // itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    // The page calls these on its JavaScript thread; each runs on the UI thread.
    @Override
    public void showAd() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // Each call shows the ad with a fresh InterstitialAdListener built from the
                // fragment's context.
                AppUtils.getAdManagerFor(getContext()).showAd(new InterstitialAdListener(getContext()), true);
            }
        });
    }

    @Override
    public void closeActivity() {
        getActivity().finish();
    }

    @Override
    public void gotoScreen(final String key) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                AppUtils.openScreen(getContext(), key);
            }
        });
    }

    @Override
    public void showPrint() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // The print job is named after the activity's title and prints the WebView's
                // current page.
                PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
                printManager.print(getActivity().getTitle().toString(), webView.createPrintDocumentAdapter(), null);
            }
        });
    }
}
