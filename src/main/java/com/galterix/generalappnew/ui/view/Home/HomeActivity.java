/*
 * Runs the main screen. It builds a grid of screen shortcuts and fixed actions from locally held
 * app data, can replace that grid with one embedded web screen, and hosts a countdown card, a
 * featured-notifications card and a banner ad. onCreate sets up ads, checks the rate and update
 * prompts, starts ServerSyncService and registers a local receiver. loadHomeContent rebuilds the
 * whole layout from current data after each successful sync and on every resume. Child fragments
 * and menu adapters call back through the listener interfaces this class implements, and each path
 * ends in AppUtils.openScreen or in a share, rate, feedback or more-apps action.
 */
package com.galterix.generalappnew.ui.view.Home;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.galterix.generalappnew.MyApplication;
import com.galterix.generalappnew.util.AppUtils;
import com.galterix.generalappnew.util.InterstitialAdManager;
import com.galterix.generalappnew.util.AppPreferences;
import com.galterix.generalappnew.data.interactor.AppServerDataHandler;
import com.galterix.generalappnew.data.model.AppDataItemVO;
import com.galterix.generalappnew.data.model.AppErrors;
import com.galterix.generalappnew.data.model.AppLevelData;
import com.galterix.generalappnew.data.model.HomeDisplayType;
import com.galterix.generalappnew.data.model.HomeMenuItem;
import com.galterix.generalappnew.data.model.Screen;
import com.galterix.generalappnew.data.model.ScreenFeatured;
import com.galterix.generalappnew.data.service.ServerSyncService;
import com.galterix.generalappnew.ui.view.Settings.SettingsActivity;
import com.galterix.generalappnew.ui.view.common.FeedbackDialog;
import com.galterix.generalappnew.ui.view.common.RatingDialog;
import com.galterix.generalappnew.ui.view.common.WebViewFragment;
import com.galterix.generalappnew.ui.view.common.adapter.ItemBuilder;
import com.galterix.generalappnew.ui.view.common.adapter.ListItem;
import com.galterix.generalappnew.ui.view.result.ResultFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Predicate;

import in.smize.kilijosiyam.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        FeaturedFragment.FeaturedFragmentListener,
        HomeMenuAdapter.OnMenuItemClickListener, ResultFragment.ResultFragmentListener {

    private Toolbar toolbar;
    private AdView bannerAd;
    private InterstitialAdManager adManager;

    RecyclerView menuRecycler;

    RecyclerView horizontalMenuRecycler;

    NestedScrollView normalHomeScroll;

    FrameLayout anotherScreenHolder;
    /**
     * Name of the configured countdown screen, used by openCountdownScreen; it keeps its last
     * value when a later config has no countdown screen, because it is only assigned when the
     * config value is non-empty.
     */
    String countdownScreen;

    /**
     * Set only when the config names a direct home screen that exists; reset to null at the start
     * of every loadHomeContent. onKeyDown gives it the first chance to handle a back press.
     */
    private WebViewFragment directScreenFragment;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private BroadcastReceiver syncReceiver;

    private void bindViews() {
        menuRecycler = ((RecyclerView) findViewById(R.id.homeMenu));
        horizontalMenuRecycler = ((RecyclerView) findViewById(R.id.horizontal_menu));

        normalHomeScroll = ((NestedScrollView) findViewById(R.id.normalHome));
        anotherScreenHolder = ((FrameLayout) findViewById(R.id.homeAnotherScreen));
    }

    /**
     * Static, so they outlive recreation of the activity and keep each dialog to a single showing
     * for as long as the class stays loaded.
     */
    private static boolean updateDialogShown;
    private static boolean rateDialogShown;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // A resource flag lets a build hide the toolbar and its holder entirely; the toolbar
        // becomes the action bar only when it is shown.
        if(getResources().getBoolean(R.bool.hideToolbar))
        {
            toolbar.setVisibility(View.GONE);
            View toolbarHolder = findViewById(R.id.toolbarLayout);
            toolbarHolder.setVisibility(View.GONE);
        }
        else
        {
            setSupportActionBar(toolbar);
        }
        Log.d("Timing", "Start Home Activity");

        setTitle(getString(R.string.title_home));
        bindViews();

        // The ad manager belongs to the application object and is shared, not created per
        // activity. It is assigned before loadHomeContent runs so the configured ad frequency can
        // be applied; loadHomeContent skips that step while it is null.
        adManager = ((MyApplication) this.getApplication()).getAdManager();

        adManager.initAds();
        AppUtils.trackNotification(this, "Home Screen");
        logInitEnd();

        // Runs on every creation because it also advances the stored launch counter that decides
        // when the rate prompt appears.
        checkRateDialog();
        checkForUpdate();
        loadBannerAd();
        // The sync runs in the background; the loadHomeContent call right after uses data already
        // held, and a successful sync triggers another rebuild through the receiver below.
        ServerSyncService.startServerDataSync(this);

        loadHomeContent();


        // Registered here and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(syncReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d("", "onReceive: ");
                // The "error" extra is present only on failure. When it is absent, new data was
                // fetched and the home is rebuilt; a failure is only logged and the current layout
                // stays.
                AppErrors appErrors = (AppErrors) intent.getSerializableExtra("error");
                if (appErrors != null) {
                    Log.e("Server Sync Failed", appErrors.toString());
                } else {
                    loadHomeContent();
                }
            }
        }, new IntentFilter(ServerSyncService.SERVER_DATA_SYNC_BROADCAST_ACTION));

    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(syncReceiver);
        super.onDestroy();
    }

    /**
     * Keeps the banner hidden until an ad has actually loaded, so a failed request leaves no empty
     * space, and a resource flag can skip loading altogether. It is called from onCreate and again
     * from loadHomeContent when the normal home is shown or no config exists. Each call hides the
     * banner, sets the listener again and sends a new request.
     */
    private void loadBannerAd() {
        bannerAd = (AdView) findViewById(R.id.adView);
        bannerAd.setVisibility(View.GONE);
        if(getResources().getBoolean(R.bool.hideAdInHomeAndResult)) return;
        bannerAd.setAdListener(new AdListener() {
                                   @Override
                                   public void onAdLoaded() {
                                       super.onAdLoaded();
                                       Log.d("Ad", "Banner Ad loaded");
                                       AppUtils.trackEvent(HomeActivity.this, "Ad", "Banner Ad Loaded", "");
                                       bannerAd.setVisibility(View.VISIBLE);
                                   }


                                   @Override
                                   public void onAdFailedToLoad(int errorCode) {
                                       super.onAdFailedToLoad(errorCode);
                                       Log.d("Ad", "Banner Ad failed to load");
                                       AppUtils.trackEvent(HomeActivity.this, "Ad", "Banner Ad Failed to Load", "");
                                   }

                               }
        );
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
    }


    /**
     * Rebuilds every home section from the stored "home" config and the screen list, so it must
     * stay safe to run repeatedly: on create, on every resume and after each successful sync. With
     * no config the defaults hold: three columns, no display type, no horizontal menu and no
     * direct screen. Fragment changes use commitAllowingStateLoss so they still go through if the
     * activity's state has already been saved by the time this runs.
     */
    private void loadHomeContent() {
        int homeColumnCount = 3;
        String homeDisplayType = null;
        boolean horizontalMenu = false;
        directScreenFragment = null;
        AppDataItemVO homeConfig = AppUtils.getAppData(this, "home");
        if (homeConfig != null) {
            homeDisplayType = homeConfig.getDisplayType();
            // The column count is used only if it is all digits: "4" gives four columns, while ""
            // or "4.5" keep the default of 3.
            if (NumberUtils.isDigits(homeConfig.getColumns())) {
                homeColumnCount = Integer.valueOf(homeConfig.getColumns());
            }
            // The horizontal-menu flag and the ad frequency are read only when a countdown screen
            // is configured. Without one, the horizontal menu is off and the ad frequency is left
            // as it was.
            if (StringUtils.isNotEmpty(homeConfig.getCountdownScreen())) {
                AppDataItemVO countdownScreen = AppUtils.getAppData(this, homeConfig.getCountdownScreen());
                this.countdownScreen = homeConfig.getCountdownScreen();
                horizontalMenu = homeConfig.isShowHorizontalMenu();
                String adCount = homeConfig.getAdCount();
                if (adManager != null && NumberUtils.isDigits(adCount)) {
                    adManager.setAdFrequency(NumberUtils.toInt(adCount));
                }
                // The countdown card appears only when the named screen exists and is flagged to
                // show a countdown; otherwise the holder keeps whatever it held before.
                if (countdownScreen != null && countdownScreen.isCountdownShow()) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.countdownHolder, ResultFragment.newInstance(countdownScreen)).commitAllowingStateLoss();
                }
            }
            else
            {
                horizontalMenu = false;
            }
            // A direct home screen replaces the scrolling home with one embedded web fragment: it
            // loads the screen's URL if there is one, otherwise its SEO title and HTML. The normal
            // home is hidden before the lookup, so if the named screen is missing the holder stays
            // empty.
            if (StringUtils.isNotBlank(homeConfig.getDirectHomeScreen())) {
                normalHomeScroll.setVisibility(View.GONE);
                anotherScreenHolder.setVisibility(View.VISIBLE);
                AppDataItemVO directScreen = AppUtils.getAppData(this, homeConfig.getDirectHomeScreen());
                if(directScreen != null) {
                    if (StringUtils.isNotBlank(directScreen.getUrl())) {
                        directScreenFragment = WebViewFragment.newInstanceForUrl(directScreen.getUrl());
                    } else {
                        directScreenFragment = WebViewFragment.newInstanceForTitleAndContent(directScreen.getSeoTitle(), directScreen.getHtml());
                    }

                    getSupportFragmentManager().beginTransaction().replace(R.id.homeAnotherScreen, directScreenFragment).commitAllowingStateLoss();
                }

            } else {
                normalHomeScroll.setVisibility(View.VISIBLE);
                anotherScreenHolder.setVisibility(View.GONE);
                loadBannerAd();
            }
            addFeaturedImages(homeConfig);
        }
        else
        {
            loadBannerAd();
        }
        // Entries are the filtered screens in their order, followed by share, rate, the optional
        // more-apps entry and feedback unless a resource flag hides these defaults. Their values
        // are the keys that handleMenuAction checks.
        List<HomeMenuItem> menuItems = new ArrayList<>();
        List<Screen> menuScreens = AppUtils.filterScreens(AppServerDataHandler.getInstance(this).getScreens());
        for (Screen screen : menuScreens) {
            menuItems.add(new HomeMenuItem(screen.getScreenIcon(), screen.getScreenDisplayName(), screen.getScreenName()));
        }
        if (!getResources().getBoolean(R.bool.hideDefaultMenus)) {
            menuItems.add(new HomeMenuItem("file:///android_asset/share.png", getString(R.string.home_menu_share), "share"));
            menuItems.add(new HomeMenuItem("file:///android_asset/rating.png", getString(R.string.home_menu_rate), "rate"));
            if (getResources().getBoolean(R.bool.moreAppsRequired)) {
                menuItems.add(new HomeMenuItem("file:///android_asset/more.png", getString(R.string.home_menu_more), "more"));
            }
            menuItems.add(new HomeMenuItem("file:///android_asset/feedback.png", getString(R.string.feedback), "feedback"));
        }
        // The grid and, when enabled, the horizontal strip share the same items; the strip always
        // uses the horizontal-scroll display type, whatever the config says.
        menuRecycler.setAdapter(new HomeMenuAdapter(this, menuItems, homeDisplayType, this));
        menuRecycler.setLayoutManager(new GridLayoutManager(this, homeColumnCount));

        final List<ListItem> drawerItems = new ArrayList<>();
        for (Screen screen : menuScreens) {
            drawerItems.add(new ItemBuilder().setButtonText(screen.getScreenDisplayName()).setUrl(screen.getScreenName()).build());

        }


        if (horizontalMenu) {
            horizontalMenuRecycler.setVisibility(View.VISIBLE);
            horizontalMenuRecycler.setAdapter(new HomeMenuAdapter(this, menuItems, HomeDisplayType.HORIZONTAL_SCROLL.getHomeDisplayType(), this));
            horizontalMenuRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        } else {
            horizontalMenuRecycler.setVisibility(View.GONE);
        }
        // Show the first featured screen in the featured holder
        AppUtils.toStream(menuScreens).filter(new Predicate<Screen>() {
            @Override
            public boolean test(Screen screen) {
                // Any value that does not map to NOT_FEATURED counts, so findFirst takes the first
                // such screen in menu order. If none is featured, the holder is left unchanged.
                return ScreenFeatured.fromString(screen.getIsFeatured()) != ScreenFeatured.NOT_FEATURED;
            }
        }).findFirst().ifPresent(new Consumer<Screen>() {
            @Override
            public void accept(Screen screen) {
                // The theme argument is passed as null, so the card is created without a theme.
                getSupportFragmentManager().beginTransaction().replace(R.id.homeFeaturedHolder,FeaturedFragment.newInstance(screen.getScreenName(),screen.getScreenDisplayName(),null)).commitAllowingStateLoss();
            }
        });

    }

    private void addFeaturedImages(AppDataItemVO homeData) {
        List<HomeMenuItem> featuredItems = new ArrayList<>();
        if (StringUtils.isNoneBlank(homeData.getFeaturedImage_1(), homeData.getFeaturedImageUrl_1())) {
            featuredItems.add(new HomeMenuItem(homeData.getFeaturedImage_1(), null, homeData.getFeaturedImageUrl_1()));
        }
        if (StringUtils.isNoneBlank(homeData.getFeaturedImage_2(), homeData.getFeaturedImageUrl_2())) {
            featuredItems.add(new HomeMenuItem(homeData.getFeaturedImage_2(), null, homeData.getFeaturedImageUrl_2()));
        }
        if (StringUtils.isNoneBlank(homeData.getFeaturedImage_3(), homeData.getFeaturedImageUrl_3())) {
            featuredItems.add(new HomeMenuItem(homeData.getFeaturedImage_3(), null, homeData.getFeaturedImageUrl_3()));
        }
        if (StringUtils.isNoneBlank(homeData.getFeaturedImage_4(), homeData.getFeaturedImageUrl_4())) {
            featuredItems.add(new HomeMenuItem(homeData.getFeaturedImage_4(), null, homeData.getFeaturedImageUrl_4()));
        }
        if (StringUtils.isNoneBlank(homeData.getFeaturedImage_5(), homeData.getFeaturedImageUrl_5())) {
            featuredItems.add(new HomeMenuItem(homeData.getFeaturedImage_5(), null, homeData.getFeaturedImageUrl_5()));
        }
    }

    private void logInitEnd() {
        Log.d("MyTag", "End Home Initialize");
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();
        handlePendingMenuItem();
        loadHomeContent();
        Log.v("Timing", "Home Activity resumed");
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);
        // The settings action stays visible only for the "schoolresult" app category, compared
        // ignoring case.
        if (!getString(R.string.appCategory).equalsIgnoreCase("schoolresult")) {
            menu.findItem(R.id.action_settings).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_share) {
            AppUtils.shareApp(this);
            return true;
        } else if (id == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        item.getItemId();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }


    @Override
    public void onItemClick(HomeMenuItem homeMenuItem) {
        handleMenuAction(homeMenuItem);
    }


    /**
     * The value is compared, ignoring case, against the four fixed action keys. Anything else,
     * including screen names from the server, is opened as a screen. The value must not be null,
     * because equalsIgnoreCase is called on it.
     */
    public void handleMenuAction(HomeMenuItem item) {
        if (item.getValue().equalsIgnoreCase("share")) {
            AppUtils.shareApp(this);
            AppUtils.trackEvent(this, "Share", "Shared From Home", "");
        } else if (item.getValue().equalsIgnoreCase("rate")) {
            AppUtils.rateApp(this);
            AppUtils.trackEvent(this, "Rating", "Clicked From Home", "");
        } else if (item.getValue().equalsIgnoreCase("more")) {
            AppUtils.openUrl(getString(R.string.developer_url), this);
            AppUtils.trackEvent(this, "More Apps", "Clicked", "");
        } else if (item.getValue().equalsIgnoreCase("feedback")) {
            FeedbackDialog.showFeedbackDialog(this, this, getSupportFragmentManager());
        } else
            AppUtils.openScreen(this, item.getValue());
    }

    /**
     * A deep link stored on the application is handled as if its menu item had been clicked, then
     * cleared so it runs only once.
     */
    private void handlePendingMenuItem() {
        if (MyApplication.pendingDeepLink != null) {
            onItemClick(new HomeMenuItem(null, MyApplication.pendingDeepLink));

            MyApplication.pendingDeepLink = null;
        }
    }


    /**
     * Compares the server's version string with the installed version from appSettings. For
     * example, server "42" against installed 41 shows the dialog, while "42b" or "" is not numeric
     * and is ignored. The check uses app data already held, so it returns at once when none has
     * been stored yet.
     */
    public void checkForUpdate() {
        AppLevelData appLevelData = AppServerDataHandler.getInstance(this).getAppLevelData();
        if(appLevelData == null) return;
        String version = appLevelData.getAppStatus().getAppVersion();
        int appVersion = MyApplication.appSettings.getAppVersion();
        String updateText = appLevelData.getAppStatus().getChangeDescription();
        if (!updateDialogShown && StringUtils.isNumeric(version)) {
            if (Integer.valueOf(version) > appVersion) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Update available");
                builder.setMessage(updateText)
                        .setCancelable(true)
                        .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                final String appPackageName = getPackageName();
                                try {
                                    // The market scheme opens the store app; if no activity
                                    // handles it, the store's web page is opened instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                                AppUtils.trackEvent(HomeActivity.this, "Update", "Updated", "");
                            }

                        })
                        .setNegativeButton("Remind Me later", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                AppUtils.trackEvent(HomeActivity.this, "Update", "Later", "");
                            }

                        });
                AlertDialog alert = builder.create();
                alert.show();
                // The flag is set only when the dialog is actually shown, so a check that finds no
                // newer version leaves a later check free to show it.
                updateDialogShown = true;
            }
        }
    }


    /**
     * The stored counter goes up by one on every call. The dialog is offered when the counter mod
     * rateNowCount equals 1: with rateNowCount 5 that happens at counts 1, 6, 11 and so on. It is
     * skipped if the user has already rated or the dialog was already shown by this class.
     */
    public void checkRateDialog() {
        int rateNowAfterCount = getResources().getInteger(R.integer.rateNowCount);
        AppPreferences prefs = new AppPreferences(this);
        int rateCount = prefs.getRateNow();
        if (rateCount % rateNowAfterCount == 1 && !rateDialogShown && !prefs.isRated()) {
            RatingDialog.showRatingDialog(this, this, getSupportFragmentManager());
            rateDialogShown = true;
        }
        prefs.setRateNow(rateCount + 1);
    }

    /**
     * Called by the countdown card; does nothing while no countdown screen has been configured.
     */
    @Override
    public void openCountdownScreen() {
        if (StringUtils.isNotEmpty(countdownScreen)) {
            AppUtils.openScreen(this, countdownScreen);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here, first by the embedded screen and otherwise by an exit
        // confirmation, so super never receives this back key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {

                // Let the embedded screen consume back navigation first
                if(directScreenFragment != null)
                {
                  if(directScreenFragment.handleKeyDown(keyCode, event))
                      return true;
                }
                new AlertDialog.Builder(this)
                        .setMessage(R.string.exitMessage)
                        .setCancelable(true)
                        .setPositiveButton(R.string.exitYes,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // finishAffinity closes this activity together with the
                                        // activities below it in the task that share its affinity.
                                        finishAffinity();
                                    }
                                })
                        .setNegativeButton(R.string.exitNo,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                }).show();

                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFeaturedItemClick(String screenName, String title) {
        MyApplication.pendingScreenName = title;
        AppUtils.openScreen(this, screenName);
    }


    @Override
    public void onFeaturedMoreClick(String screenName) {
        AppUtils.openScreen(this, screenName);
    }

    /**
     * Required by ResultFragmentListener; the home screen does nothing for this event.
     */
    @Override
    public void onEmptyEvent() {

    }
}
