/*
 * Routes an app launch: when the preferences ask for the intro it opens IntroActivity. Otherwise
 * it records any screen extra as a pending deep link on MyApplication and opens HomeActivity. Web
 * content debugging is switched on for debuggable builds on KitKat and later.
 */
package com.galterix.generalappnew.ui.view.Startup;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;

import com.galterix.generalappnew.MyApplication;
import com.galterix.generalappnew.util.AppUtils;
import com.galterix.generalappnew.ui.view.Home.HomeActivity;
import com.galterix.generalappnew.ui.view.Intro.IntroActivity;

import org.apache.commons.lang3.StringUtils;

public class StartupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Timing","Start Startup Activity");
        AppUtils.onDeepLink(this, "Start Application");

        // setWebContentsDebuggingEnabled exists only from API 19, hence the version check; the
        // flag test limits it to builds marked debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }



        // The cast needs MyApplication to be the application class, otherwise it throws
        // ClassCastException.
        MyApplication application = (MyApplication) getApplication();

        if ( application.getPreferences().shouldShowIntro()) {
            startActivity(new Intent(this, IntroActivity.class));
        } else {
            String pendingLink = getIntent().getStringExtra("screen");

            // A blank or missing extra leaves any earlier pending link in place rather than
            // clearing it.
            if ( StringUtils.isNotBlank(pendingLink)) {
                MyApplication.pendingDeepLink = pendingLink;
            }
            AppUtils.onDeepLink(this, "About to start Initialize");
            Log.d("MyTag","Start Intialize");
            Log.d("MyTag","End Initialize");
            Log.d("Timing","Going to start Homeactivity");
            startActivity(new Intent(this, HomeActivity.class));
        }

    }
}
