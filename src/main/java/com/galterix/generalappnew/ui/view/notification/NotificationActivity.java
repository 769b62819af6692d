/*
 * Shows one screen's notification list. The data comes from the launching Intent when present,
 * otherwise from cached screen-level data, and otherwise from a server sync whose local broadcast
 * the activity waits for. One FrameLayout hosts the loading, no-internet and error fragments and
 * is hidden once the RecyclerView gets its NotificationListAdapter. A tap shows an interstitial ad
 * first, then opens the item's link or NotificationViewActivity. When
 * MyApplication.pendingScreenName holds a notification id, the cache counts as loaded only if that
 * id is present, and showNotifications opens that item directly and clears the name.
 */
package com.galterix.generalappnew.ui.view.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galterix.generalappnew.MyApplication;
import com.galterix.generalappnew.data.interactor.AppServerDataHandler;
import com.galterix.generalappnew.data.model.AppErrors;
import com.galterix.generalappnew.data.model.NotificationItemVO;
import com.galterix.generalappnew.data.model.NotificationVO;
import com.galterix.generalappnew.data.model.ScreenListType;
import com.galterix.generalappnew.data.service.ServerSyncService;
import com.galterix.generalappnew.ui.view.common.ErrorFragment;
import com.galterix.generalappnew.ui.view.common.LoadingFragment;
import com.galterix.generalappnew.ui.view.common.NoInternetFragment;
import com.galterix.generalappnew.ui.view.common.WebViewActivity;
import com.galterix.generalappnew.util.AppUtils;
import com.galterix.generalappnew.util.InterstitialAdListener;
import com.galterix.generalappnew.util.LocalDateAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import in.smize.kilijosiyam.R;

import java.lang.reflect.Type;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;

/**
 * Activity which displays the list of notifications (NotificationVO data) of a screen.
 * An error view will be displayed if fetching the AppData failed
 */
public class NotificationActivity extends AppCompatActivity implements NoInternetFragment.OnRetryListener, NotificationListAdapter.OnNotificationClickListener {
    @BindView(R.id.notificationHolder)
    RecyclerView recyclerView;
    @BindView(R.id.notifcationFragmentHolder)
    FrameLayout fragmentHolder;
    /**
     * Intent extra keys shared by start() and onCreate.
     */
    private static String screenKeyExtra = "notification";
    private static String notificationVoExtra = "notificationvo";
    private static String titleExtra = "title";
    private static String themeExtra = "THEME_KEY";
    private static String throughNotificationExtra = "THROUGH_NOTIFICATION_KEY";
    ScreenListType listType;
    String title;
    String screenKey;
    /**
     * Data being shown. loadCachedNotifications overwrites it, which is why onCreate and the
     * receiver pass this field to showNotifications after a successful load.
     */
    NotificationVO notificationVo;
    boolean openedFromNotification;
    private BroadcastReceiver syncReceiver;

    /**
     * In-app launch; fromNotification defaults to false.
     */
    public static void start(Context context, String title, NotificationVO notiVo, String key) {
        start(context, title, notiVo, key, false);
    }

    public static void start(Context context, String title, NotificationVO notiVo, String key, boolean fromNotification) {
        Intent i = new Intent(context, NotificationActivity.class);
        i.putExtra(notificationVoExtra, notiVo);
        i.putExtra(titleExtra, title);
        // The key goes under the theme extra and is parsed back into the list layout type in
        // onCreate.
        i.putExtra(themeExtra, key);
        i.putExtra(throughNotificationExtra, fromNotification);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        title = getIntent().getStringExtra(titleExtra);
        screenKey = getIntent().getStringExtra(screenKeyExtra);
        listType = ScreenListType.fromString(getIntent().getStringExtra(themeExtra));
        notificationVo = (NotificationVO) getIntent().getSerializableExtra(notificationVoExtra);
        openedFromNotification = getIntent().getBooleanExtra(throughNotificationExtra, false);
        setTitle(title);
        // Tracks the screen under its title before any data is loaded.
        AppUtils.trackNotification(this, title);
        // The @BindView fields stay null until this call, so no show* method may run before it.
        ButterKnife.bind(this);
        // Data passed in the Intent takes priority over the cache and skips the sync entirely.
        if (notificationVo != null) {
            showNotifications(notificationVo);
        } else {
            if (!loadCachedNotifications()) {
                // The receiver is registered only when the cache misses, and unregistered in
                // onDestroy.
                LocalBroadcastManager.getInstance(this).registerReceiver(
                        syncReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                Log.d("", "onReceive: ");
                                // Extract data included in the Intent
                                AppErrors error = (AppErrors) intent.getSerializableExtra("error");
                                // A failed sync puts an AppErrors extra on the broadcast.
                                // NO_INTERNET gets the retry screen; any other error gets the
                                // generic error screen.
                                if (error != null) {
                                    if (error == AppErrors.NO_INTERNET) {
                                        showNoInternet();
                                    } else {
                                        showErrorFragment();
                                    }
                                } else {
                                    // On success the cache is re-read. It can still miss, for
                                    // example when a pending notification id is not in the new
                                    // data, and that shows the error screen.
                                    if (loadCachedNotifications()) {
                                        showNotifications(notificationVo);
                                    } else {
                                        showErrorFragment();
                                    }
                                }
                            }
                        }, new IntentFilter(ServerSyncService.SERVER_DATA_SYNC_BROADCAST_ACTION)
                );

                // Registration comes first, so the broadcast from the sync started here cannot
                // arrive before the receiver exists.
                loadNotifications();

            } else {
                showNotifications(notificationVo);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // syncReceiver is null when the data came from the Intent or the cache, so there is
        // nothing to unregister.
        if (syncReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onNotificationClick(final NotificationItemVO item) {
        // Counted before the ad is requested, so the count does not depend on how the ad flow
        // ends.
        AppServerDataHandler.getInstance(this).updateViewCount(screenKey, item.getId(), 1);
        AppUtils.getAdManagerFor(this).showAd(new InterstitialAdListener(this) {
            @Override
            public void onAdCompleted() {
                super.onAdCompleted();
                // A direct item with a url opens that link, falling back to an in-app
                // WebViewActivity when AppUtils.handleLink returns false. Anything else opens the
                // detail screen with fromPush false.
                if (item.isDirect() && StringUtils.isNotEmpty(item.getUrl())) {
                    if (!AppUtils.handleLink(NotificationActivity.this, item.getUrl())) {
                        WebViewActivity.startWithTitle(NotificationActivity.this, item.getTitle(), item.getUrl());
                    }
                } else {
                    NotificationViewActivity.start(NotificationActivity.this, item, false);
                }
            }
        });

    }

    private void loadNotifications() {
        showLoadingFragment();
        // A sync is started only when MyApplication.isActive is false. Otherwise the loading
        // fragment stays until a sync broadcast reaches the receiver.
        if (!MyApplication.isActive) {
            ServerSyncService.startServerDataSync(this);
        }
    }

    private void showNoInternet() {
        fragmentHolder.setVisibility(View.VISIBLE);
        // commitAllowingStateLoss lets these swaps run from the broadcast receiver even after the
        // activity state is saved; the transaction is then lost if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.notifcationFragmentHolder, NoInternetFragment.newInstance()).commitAllowingStateLoss();
    }

    private void showLoadingFragment() {
        fragmentHolder.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.notifcationFragmentHolder, LoadingFragment.newInstance()).commitAllowingStateLoss();
    }

    private void showErrorFragment() {
        fragmentHolder.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.notifcationFragmentHolder, ErrorFragment.newInstance(null)).commitAllowingStateLoss();
    }

    @Override
    public void onRetry() {
        // Called from NoInternetFragment. It relies on the receiver from onCreate, which is
        // registered because the no-internet screen is only reached through it.
        loadNotifications();
    }


    private boolean loadCachedNotifications() {
        // Returns false when the cached map is null or has no entry for this screen key.
        Map<String, Object> data = AppServerDataHandler.getInstance(this).getScreenLevelData();
        if (data != null && data.containsKey(screenKey)) {
            Type notificationVoType = new TypeToken<NotificationVO>() {
            }.getType();
            Gson gson = new GsonBuilder().registerTypeAdapter(LocalDate.class, new LocalDateAdapter()).create();
            // The cached value is a plain Object, so it is written back to JSON and parsed as
            // NotificationVO. The LocalDate adapter carries Joda dates through that round trip.
            notificationVo = gson.fromJson(gson.toJson(data.get(screenKey)), notificationVoType);
            // With a pending id, the load succeeds only if an item has that id, ignoring case. For
            // example, pending "abc" with cached ids "ABC" and "x" returns true.
            if (MyApplication.pendingScreenName != null && notificationVo.getNotifications() != null) {
                Log.d("", "Invoked from Notification click");
                for (NotificationItemVO item : notificationVo.getNotifications()) {
                    if (item.getId().equalsIgnoreCase(MyApplication.pendingScreenName)) {
                        Log.d("", "Notification ID found");

                        return true;
                    }

                }
                // The requested notification is not in the cached data yet
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    private void showNotifications(NotificationVO data) {
        fragmentHolder.setVisibility(View.GONE);
        // One-column grid, laid out like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(new NotificationListAdapter(data.getNotifications(), this, this, listType));
        // Runs after the adapter is set, so the list is in place under any screen opened here; the
        // first item whose id matches, ignoring case, wins.
        if (MyApplication.pendingScreenName != null && data.getNotifications() != null) {
            for (NotificationItemVO item : data.getNotifications()) {
                if (item.getId().equalsIgnoreCase(MyApplication.pendingScreenName)) {
                    Log.d("", "About to open notifcation view");
                    // Opened once: reopening the list later does not open it again.
                    MyApplication.pendingScreenName = null;
                    if (item.isDirect()) {
                        if (StringUtils.isNotEmpty(item.getUrl())) {
                            // A direct item opens its link instead of the detail screen.
                            if (!AppUtils.handleLink(this, item.getUrl())) {
                                WebViewActivity.startWithTitle(this, item.getTitle(), item.getUrl());
                            }
                            return;
                        }
                    }
                    // Non-direct items, and direct items without a url, open the detail screen
                    // with fromPush true, so its back button shows an ad first.
                    NotificationViewActivity.start(this, item, true);
                    return;
                }
            }
        }

    }
}
