/*
 * Starts from a screen name, looks up that screen's title and stored data through AppUtils, and
 * puts a ResultFragment built from that data into the result holder. It answers the fragment's
 * listener calls with no action.
 */
package com.galterix.generalappnew.ui.view.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galterix.generalappnew.data.model.AppDataItemVO;
import com.galterix.generalappnew.data.model.Screen;
import com.galterix.generalappnew.util.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import in.smize.kilijosiyam.R;

/**
 * Shows a result screen's data in a ResultFragment, with a banner unless hideAdInHomeAndResult.
 */
public class ResultActivity extends AppCompatActivity implements ResultFragment.ResultFragmentListener {
    private static final String SCREEN_NAME = "screenName";

    /**
     * The screen name is the only extra, and onCreate derives everything else from it.
     */
    public static void start(Context context, String screenName) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(SCREEN_NAME, screenName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        String screenName = getIntent().getStringExtra(SCREEN_NAME);
        Screen screen = AppUtils.findScreen(this, screenName);
        // When no Screen matches, the raw screen name becomes the title.
        setTitle(screen != null ? screen.getScreenDisplayName() : screenName);
        // Runs after setTitle, so the tracked text is the title just set.
        AppUtils.trackNotification(this, getTitle().toString());
        AppDataItemVO data = AppUtils.getAppData(this, screenName);
        // With no stored data the holder stays empty and no error screen is shown.
        if (data != null) {
            // commitAllowingStateLoss lets the commit go through even after the state was saved,
            // at the cost of the fragment not being restored.
            getSupportFragmentManager().beginTransaction().replace(R.id.resultHolder, ResultFragment.newInstance(data)).commitAllowingStateLoss();
        }
        AdView adView = (AdView) findViewById(R.id.adView);
        // A bool resource decides: true hides the banner without loading an ad.
        if (getResources().getBoolean(R.bool.hideAdInHomeAndResult)) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void openCountdownScreen() {
        // This is the countdown's own screen already.
    }

    @Override
    public void onEmptyEvent() {
    }
}
