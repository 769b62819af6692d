/*
 * Shows a web page or supplied HTML in a WebViewFragment under an optional title, with a banner ad
 * below. The static start methods first offer a non-empty URL to AppUtils.handleLink and launch
 * this activity only when that returns false. They pass the URL, title and HTML as intent extras,
 * which onCreate reads back. The back key goes to the fragment first and closes the activity only
 * when the fragment does not consume it.
 */
package com.galterix.generalappnew.ui.view.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.galterix.generalappnew.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import in.smize.kilijosiyam.R;

import org.apache.commons.lang3.StringUtils;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Extra keys shared by the start methods and onCreate; both sides must use the same names.
     */
    private static String URL_EXTRA = "url";
    private static String TITLE_EXTRA = "title";
    private static String CONTENT_EXTRA = "content";


    private WebViewFragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        String url = getIntent().getStringExtra(URL_EXTRA);
        String title = getIntent().getStringExtra(TITLE_EXTRA);
        String htmlContent = getIntent().getStringExtra(CONTENT_EXTRA);

        // Receives null as the title for launches from startWithUrl, which puts no title extra.
        AppUtils.trackNotification(this, title);

        if ( StringUtils.isNotBlank(title))
            setTitle(title);

        // A URL takes precedence. The title and HTML content are used only when StringUtils.isNotBlank
        // rejects the URL.
        if (StringUtils.isNotBlank(url)) {
            contentFragment = WebViewFragment.newInstanceForUrl(url);
        } else {
            contentFragment = WebViewFragment.newInstanceForTitleAndContent(title, htmlContent);
        }

        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of that change being lost on a later restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.webviewHolder, contentFragment).commitAllowingStateLoss();

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(adRequest);

    }

    public static void startWithUrl(Context context, String url) {
        // An empty or null URL skips handleLink and still launches the activity, which then falls
        // back to the title-and-content fragment with null values.
        if (StringUtils.isNotEmpty(url)) {
            if ( AppUtils.handleLink(context, url)) {
                return;
            }
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(URL_EXTRA, url);
        context.startActivity(intent);
    }

    public static void startWithTitle(Context context, String title, String url) {
        if (StringUtils.isNotEmpty(url)) {
            if ( AppUtils.handleLink(context, url)) {
                return;
            }
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(URL_EXTRA, url);
        context.startActivity(intent);
    }

    /**
     * All three extras are sent. If the URL passes StringUtils.isNotBlank in onCreate, the HTML is never
     * displayed.
     */
    public static void startWithContent(Context context , String title, String html, String url) {
        if (StringUtils.isNotEmpty(url)) {
            if ( AppUtils.handleLink(context, url)) {
                return;
            }
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(CONTENT_EXTRA, html);
        intent.putExtra(URL_EXTRA, url);
        context.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; every other key takes the default path.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (contentFragment != null) {
                // A true result means the fragment used the key, so the activity stays open.
                if (contentFragment.handleKeyDown(keyCode, event)) {
                    return true;
                }
            }
            // Finishing here ends the activity whether or not a fragment was created, without
            // calling super.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
