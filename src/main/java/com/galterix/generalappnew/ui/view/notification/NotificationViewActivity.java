/*
 * Shows one notification's details. The item arrives as a Serializable Intent extra; its title
 * becomes the screen title, its thumbnail fills the toolbar image, and a WebViewFragment renders
 * its content. A floating button tracks and shares the title. When started with fromPush true, as
 * NotificationActivity does for a pending notification id, back shows an interstitial ad;
 * otherwise back behaves normally.
 */
package com.galterix.generalappnew.ui.view.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.galterix.generalappnew.data.model.NotificationItemVO;
import com.galterix.generalappnew.ui.view.common.WebViewFragment;
import com.galterix.generalappnew.util.AppUtils;
import com.galterix.generalappnew.util.InterstitialAdListener;
import com.bumptech.glide.Glide;

import in.smize.kilijosiyam.R;

/**
 * Common activity for displaying Notification Details
 */

public class NotificationViewActivity extends AppCompatActivity {
    NotificationItemVO item;
    boolean openedFromPush;

    public static void start(Context context, NotificationItemVO notification, boolean fromPush) {
        Intent i = new Intent(context, NotificationViewActivity.class);
        i.putExtra("notificationItem", notification);
        i.putExtra("source", fromPush);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // onCreate needs the notificationItem extra, since every later step dereferences item.
        item = (NotificationItemVO) getIntent().getSerializableExtra("notificationItem");
        openedFromPush = getIntent().getBooleanExtra("source", false);
        setTitle(item.getTitle());
        AppUtils.trackNotification(this, item.getTitle());
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is tracked before the share flow opens.
                AppUtils.trackEvent(NotificationViewActivity.this, "Share", "Clicked from notification view", "");
                 AppUtils.shareWithLink(item.getTitle(),NotificationViewActivity.this);
            }
        });
        ImageView view = (ImageView) findViewById(R.id.toolbarImage);
        Glide.with(this).load(item.getThumbnailImage()).into(view);
        getSupportFragmentManager().beginTransaction().replace(R.id.notificationViewHolder, WebViewFragment.newInstance(item.getTitle(), item.getContent(), true)).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (openedFromPush) {
            // finish() runs only from onAdCompleted rather than calling super.onBackPressed, so
            // the activity stays open until the ad listener reports completion.
            AppUtils.getAdManagerFor(this).showAd(new InterstitialAdListener(this) {
                @Override
                public void onAdCompleted() {
                    NotificationViewActivity.this.finish();
                }
            }, true);
        } else {
            super.onBackPressed();
        }
    }

}
