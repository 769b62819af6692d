/*
 * Fetches an app's screen list and each screen's content from a server, merges it with the copy
 * kept from the last sync, and stores the result; it also sends feedback mail and result
 * registrations. getAppData chooses the server app name and loads a baseline: encrypted bundled
 * assets on first launch, the cached objects otherwise. It then calls the app-level endpoint and,
 * for each screen, reuses the stored content when its version is current or requests it again,
 * turning feed-backed web views into notification lists built from an RSS call. getAppDataDirect
 * builds the same screen map from one JSON document that already holds every screen. Both finish
 * through saveAppLevelData and saveScreenLevelData, which fill the static caches read by
 * getAppLevelData and getScreenLevelData. The fetch methods use blocking execute() calls, so on
 * Android they must run off the main thread.
 */
package com.galterix.generalappnew.data.interactor;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.galterix.generalappnew.MyApplication;
import com.galterix.generalappnew.util.AppPreferences;
import com.galterix.generalappnew.util.AppUtils;
import com.galterix.generalappnew.util.Encryptor;
import com.galterix.generalappnew.data.api.ApiClient;
import com.galterix.generalappnew.data.api.ApiInterface;
import com.galterix.generalappnew.data.model.AppDataItemVO;
import com.galterix.generalappnew.data.model.AppErrors;
import com.galterix.generalappnew.data.model.AppLevelData;
import com.galterix.generalappnew.data.model.NotificationItemVO;
import com.galterix.generalappnew.data.model.NotificationVO;
import com.galterix.generalappnew.data.model.RSSFeed;
import com.galterix.generalappnew.data.model.Screen;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import in.smize.kilijosiyam.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.ContentValues.TAG;

public class AppServerDataHandler {
    /**
     * Process-wide caches shared by every handler instance. The save methods set them and the
     * getters fill them lazily from storage, so a fresh handler from getInstance still sees data
     * an earlier one loaded.
     */
    private static AppLevelData globalAppLevelData;
    private static Map<String, Object> globalScreenData;
    Context context;
    /**
     * Keys passed to AppUtils.saveObject and loadObject; renaming them leaves data saved under the
     * old keys unreachable.
     */
    private String APP_DATA_STORAGE_KEY = "appData";
    private String SCREEN_DATA_STORAGE_KEY = "screenData";
    /**
     * Screen type strings are compared case-insensitively when deciding cache reuse, but with
     * case-sensitive StringUtils.equals when converting freshly fetched content.
     */
    private String SCREEN_TYPE_NOTIFICATION = "notifications";
    private String SCREEN_TYPE_NORMAL = "webView";
    /**
     * Both services are rebuilt on each request method; apiXMLInterface comes from the XML client
     * and is used only to load RSS feeds.
     */
    private ApiInterface apiInterface;
    private ApiInterface apiXMLInterface;

    public AppServerDataHandler(Context context) {
        this.context = context;
    }

    /**
     * Returns a new handler on each call; the only state shared between handlers is the two static
     * fields.
     */
    public static AppServerDataHandler getInstance(Context context) {
        return new AppServerDataHandler(context);
    }

    /**
     * Sends feedback without blocking. When offline it shows a toast and sends nothing, and any
     * exception is caught and logged, so the caller never learns whether delivery worked.
     */
    public void sendMail(String senderMail, String subject, String message) {
        try {
            if (!AppUtils.isNetworkConnected(context)) {
                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                return;
            }
            String receiverMail = context.getString(R.string.feedbackReceiveEmail);
            String apiCreds = "api:MAILGUN_API_KEY_PLACEHOLDER";
            // NO_WRAP keeps the Base64 text on one line; a line break inside an HTTP header value
            // would break the Authorization header.
            String base64StringKey = "Basic " + Base64.encodeToString(apiCreds.getBytes(), Base64.NO_WRAP);
            // The mail endpoint can be replaced through the app.mailUrl system property; the
            // built-in address is used only when that property is unset.
            String baseURL = System.getProperty("app.mailUrl", "https://api.mailgun.net/v3/MAILGUN_DOMAIN_PLACEHOLDER/messages");
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            String phoneDetails = "Phone Info: \n\n"
                    + " App Version: " + MyApplication.appSettings.getAppVersion() + "\n"
                    + " Model: " + Build.MODEL + "\n"
                    + " API Level: " + Build.VERSION.SDK_INT + "\n"
                    + " Display: " + Build.DISPLAY + "\n"
                    + " Device: " + Build.BRAND + "\n";

            AppPreferences appPreferences = new AppPreferences(context);
            // isNoneBlank requires both board and class to be non-blank; if either is missing,
            // neither line is appended.
            if (StringUtils.isNoneBlank(appPreferences.getBoard(), appPreferences.getStd())) {
                phoneDetails = phoneDetails + "\nClass: " + appPreferences.getStd()
                        + "\nBoard: " + appPreferences.getBoard();
            }
            // The device block comes before the user's own text in the mail body.
            message = phoneDetails + message;
            Call<Void> registerResult = apiInterface.sendMail(baseURL, base64StringKey, senderMail, receiverMail, subject, message);
            // enqueue returns at once and runs the request on Retrofit's executor; both outcomes
            // are only logged.
            registerResult.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    Log.d(TAG, "onResponse: ");
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.d(TAG, "onFailure: ");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "sendMail: ", e);
        }
    }

    /**
     * Registers the user's contact details together with the saved class and board, which are sent
     * as empty strings unless both are non-blank. The "Registered" toast appears only for a 2xx
     * response; failures and exceptions are logged only.
     */
    public void resultRegister(final String name, final String email, final String mobile) {
        try {
            if (!AppUtils.isNetworkConnected(context)) {
                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                return;
            }
            apiInterface = ApiClient.getClient().create(ApiInterface.class);
            AppPreferences appPreferences = new AppPreferences(context);
            String std = "";
            String board = "";
            if (StringUtils.isNoneBlank(appPreferences.getBoard(), appPreferences.getStd())) {
                board = appPreferences.getBoard();
                std = appPreferences.getStd();
            }

            Call<Void> registerResult = apiInterface.resultRegister(name, email, mobile, board, std);
            registerResult.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    Log.d(TAG, "onResponse: ");
                    if (response.isSuccessful()) {
                        Toast.makeText(context, "Registered", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    Log.d(TAG, "onFailure: ");
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "sendMail: ", e);
        }
    }

    /**
     * Runs the full sync and reports through the callback. Early failures are the empty-name check
     * (IO_ERROR) and the offline check (NO_INTERNET). The four new-format names go to
     * getAppDataDirect. Otherwise one app-level request is followed by one request per screen that
     * cannot be reused. Any failed screen request aborts the whole sync before anything is saved.
     */
    public void getAppData(final AppDataCallback callback) {

        AppPreferences appPreferences = new AppPreferences(context);
        String appNameInServer = MyApplication.appSettings.getAppNameInServer();

        // For schoolresult apps the server name comes from the saved class and board rather than
        // the app settings, so changing either selects different server data.
        if (context.getString(R.string.appCategory).equalsIgnoreCase("schoolresult")) {

            appNameInServer = AppUtils.buildClassKey(appPreferences.getStd(), appPreferences.getBoard());

            StringUtils.equals(appNameInServer, appPreferences.getPrevious());

        }

        if ("kilijosiyam".equalsIgnoreCase("demo")) {
            appNameInServer = appPreferences.getDemoApp();
        }


        // A null or empty name ends the call before the network check and is reported as IO_ERROR.
        if (StringUtils.isEmpty(appNameInServer)) {
            callback.onFetchAppDataFailed(AppErrors.IO_ERROR);
            return;
        }

        boolean newFormat = false;

        AppUtils.logMessage(context, getClass(), "Starting getAppData");

        //Check For Internet
        boolean isNetworkConnected = AppUtils.isNetworkConnected(context);
        if (!isNetworkConnected) {
            AppUtils.logMessage(context, getClass(), "getAppData - Internet not available");
            callback.onFetchAppDataFailed(AppErrors.NO_INTERNET);
            return;
        }
        AppUtils.logMessage(context, getClass(), "getAppData - Internet available");


        // Matching ignores case, so "NEWTN12" also takes the direct path; every other name uses
        // the per-screen protocol below.
        if (appNameInServer.equalsIgnoreCase("newtn12")
                || appNameInServer.equalsIgnoreCase("newcbse10")
                || appNameInServer.equalsIgnoreCase("newtn10")
                || appNameInServer.equalsIgnoreCase("newtn11")) {
            newFormat = true;
        }


        if (newFormat) {
            getAppDataDirect(appNameInServer, callback);
            return;
        }

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiXMLInterface = ApiClient.getXMLClient().create(ApiInterface.class);

        // The call is only built here. It runs later at execute(), after the baseline has been
        // loaded.
        Call<AppLevelData> appLevelDataCall = apiInterface.getAppLevelData(appNameInServer, MyApplication.appSettings.getAppVersion(), null);

        AppLevelData fetchedAppData = null;
        AppLevelData storedAppData = null;

        Map<String, Object> storedScreenData = null;
        // This local map, not the static field of the same name, collects this run's screen
        // content; saveScreenLevelData later persists it and installs it as the static cache.
        Map<String, Object> globalScreenData = new HashMap<>();

        // Check if the app opens for the first time. If so, read appData and screenData from local assets else
        // read the data from the storage
        boolean firstTime = appPreferences.isFirstTime();

        // True only when the baseline came from the Gson-parsed assets. There, screen values are
        // Gson's generic maps rather than AppDataItemVO or NotificationVO, so reuse must map them
        // again through a JSON tree instead of casting.
        boolean isJSONString = false;

        if (firstTime) {
            AssetManager am = context.getAssets();
            String appDataJSONString = null;
            String screenDataJSONString = null;
            // Both assets are opened in try-with-resources. If either is missing, only the
            // IOException is caught and the baseline stays null, so no screen matches and every
            // screen is fetched.
            try (InputStream appDataStream = am.open("appData.json"); InputStream screenDataStream = am.open("screenData.json")) {

                appDataJSONString = IOUtils.toString(appDataStream, "UTF-8");
                screenDataJSONString = IOUtils.toString(screenDataStream, "UTF-8");

                Encryptor enc = new Encryptor();

                // Asset text is stored encrypted; Encryptor turns it back into JSON before Gson
                // parses it.
                appDataJSONString = enc.decrypt(appDataJSONString);

                screenDataJSONString = enc.decrypt(screenDataJSONString);

                Type jsonAppLevel = new TypeToken<AppLevelData>() {
                }.getType();
                Type jsonScreenLevel = new TypeToken<Map<String, Object>>() {
                }.getType();

                storedAppData = new Gson().fromJson(appDataJSONString, jsonAppLevel);
                // Parsing into Map<String, Object> leaves each screen's content as a generic Gson
                // structure rather than a typed object.
                storedScreenData = new Gson().fromJson(screenDataJSONString, jsonScreenLevel);

                isJSONString = true;

            } catch (IOException e) {
                Log.i("TAG", "No existing data");
            }
        } else {
            // Later launches start from the objects the last successful sync saved, taken from the
            // static cache or from storage.
            storedScreenData = getScreenLevelData();
            storedAppData = getAppLevelData();
            isJSONString = false;
        }

        if (context.getString(R.string.appCategory).equalsIgnoreCase("schoolresult")) {

            // A changed class key discards the stored app data, so no screen matches and all are
            // fetched again. storedScreenData is kept, but it is only read through a matched
            // screen.
            if (!StringUtils.equals(appNameInServer, appPreferences.getPrevious())) {
                storedAppData = null;
            } else {
                appPreferences.setPrevious(appNameInServer);
            }


        }
        try {

            AppUtils.logMessage(context, getClass(), "Calling App Level data");

            // Blocking call; an IOException here or in any later request ends in the IO_ERROR
            // catch.
            Response<AppLevelData> appLevelDataResponse = appLevelDataCall.execute();
            if (appLevelDataResponse.isSuccessful()) {
                AppUtils.logMessage(context, getClass(), "App Level Data call successful");

                fetchedAppData = appLevelDataResponse.body();
                // With a null body or a null screen list the loop is skipped, but the save and
                // success steps below still run with that body.
                if (fetchedAppData != null && fetchedAppData.getScreens() != null) {
                    AppUtils.logMessage(context, getClass(), "App Data" + fetchedAppData);
                    AppUtils.logMessage(context, getClass(), "Number of screens fetched : " + fetchedAppData.getScreens().size());

                    for (Screen screen : fetchedAppData.getScreens()) {

                        boolean nochange = false;
                        int fetchScreenVersion = -1;
                        Object storedObject = null;

                        // Finds the baseline screen with the same name; the first match wins. Its
                        // version goes into fetchScreenVersion, which stays -1 without a match and
                        // is sent with the screen request.
                        if (storedAppData != null && storedAppData.getScreens() != null && storedAppData.getScreens().size() > 0) {
                            for (Screen storedScreen : storedAppData.getScreens()) {

                                if (StringUtils.equals(storedScreen.getScreenName(), screen.getScreenName())) {

                                    storedObject = storedScreenData.get(screen.getScreenName());
                                    fetchScreenVersion = storedScreen.getScreenVersion();
                                    // Stored version 3 against fetched 3 marks the screen for
                                    // reuse; against fetched 4 it is requested again with version
                                    // 3.
                                    if (storedScreen.getScreenVersion() >= screen.getScreenVersion()) {
                                        nochange = true;
                                    }
                                    break;
                                }
                            }
                        }

                        // Reuse also needs stored content. A matched screen whose content is
                        // missing is requested again.
                        if (nochange && storedObject != null) {

                            if (screen.getScreenType().equalsIgnoreCase(SCREEN_TYPE_NORMAL)) {
                                Object storedDataObject = storedScreenData.get(screen.getScreenName());
                                // A cached typed object is reused as it is; instanceof already
                                // excludes null.
                                if (storedDataObject != null && storedDataObject instanceof AppDataItemVO) {// Its already AppDataItemVO
                                    AppDataItemVO storedDataItemVO = (AppDataItemVO) storedDataObject;
                                    if (storedDataItemVO != null) {
                                        globalScreenData.put(screen.getScreenName(), storedDataItemVO);
                                        continue;
                                    }
                                } else if (storedDataObject != null && isJSONString) {
                                    Type jsonType = new TypeToken<AppDataItemVO>() {
                                    }.getType();
                                    JsonElement jsonElement = new Gson().toJsonTree(storedDataObject);
                                    AppDataItemVO storedDataItemVO = new Gson().fromJson(jsonElement, jsonType);
                                    globalScreenData.put(screen.getScreenName(), storedDataItemVO);
                                    continue;
                                }
                            } else {

                                // Any screen type other than webView is treated as a notification
                                // screen here.
                                NotificationVO storedNotificationVO = null;

                                if (isJSONString) {
                                    Object storedDataObject = storedScreenData.get(screen.getScreenName());
                                    Type jsonType = new TypeToken<NotificationVO>() {
                                    }.getType();
                                    JsonElement jsonElement = new Gson().toJsonTree(storedDataObject);
                                    storedNotificationVO = new Gson().fromJson(jsonElement, jsonType);
                                } else {
                                    // The cached value must be a NotificationVO; any other type
                                    // throws ClassCastException, which ends the sync in the OTHERS
                                    // catch.
                                    storedNotificationVO = (NotificationVO) storedScreenData.get(screen.getScreenName());
                                }

                                // Reuse applies only when the list was not built from a feed,
                                // meaning no original content or a blank feed URL. Feed-built
                                // lists fall through to a fresh request.
                                if (storedNotificationVO != null && (storedNotificationVO.getOriginalContent() == null || StringUtils.isBlank(storedNotificationVO.getOriginalContent().getFeedUrl()))) {
                                    globalScreenData.put(screen.getScreenName(), storedNotificationVO);
                                    continue;
                                }

                            }


                        }

                        // Requests one screen, passing the last known version (-1 when nothing
                        // stored matched).
                        Call<Map<String, Map<String, Object>>> screenLevelDataCall = apiInterface.getScreenLevelData(appNameInServer, MyApplication.appSettings.getAppVersion(),
                                fetchScreenVersion, screen.getScreenName());
                        AppUtils.logMessage(context, getClass(), "Calling Screen level data for screen: " + screen);

                        Response<Map<String, Map<String, Object>>> screenLevelDataResponse = screenLevelDataCall.execute();
                        // One unsuccessful screen response reports IO_ERROR and returns; screens
                        // already processed in this run are discarded and nothing is saved.
                        if (screenLevelDataResponse.isSuccessful()) {

                            AppUtils.logMessage(context, getClass(), "Screen level data for screen:" + screen.getScreenName() + " successful");

                            Map<String, Map<String, Object>> result = screenLevelDataResponse.body();

                            NotificationVO storedNotifications = null;

                            // Content is read from the body's "data" entry keyed by screen name; a
                            // null body or missing "data" throws and ends in OTHERS.
                            Object screenObject = result.get("data").get(screen.getScreenName());

                            if (StringUtils.equals(screen.getScreenType(), SCREEN_TYPE_NORMAL)) {
                                Type jsonType = new TypeToken<AppDataItemVO>() {
                                }.getType();
                                JsonElement jsonElement = new Gson().toJsonTree(screenObject);
                                AppDataItemVO appDataItemVO = new Gson().fromJson(jsonElement, jsonType);
                                screenObject = appDataItemVO;

                                AppUtils.logMessage(context, getClass(), "Webview type screen - " + screenObject);

                                // A web view marked as a feed with a non-blank URL becomes a
                                // notification screen. If the RSS call fails, an empty
                                // NotificationVO that holds only the original content is still
                                // stored.
                                if (appDataItemVO.isFeed() && !StringUtils.isBlank(appDataItemVO.getFeedUrl())) {
                                    AppUtils.logMessage(context, getClass(), "Calling Feed for feedurl " + appDataItemVO.getFeedUrl());
                                    screen.setScreenType(SCREEN_TYPE_NOTIFICATION);
                                    NotificationVO notificationVO = new NotificationVO();
                                    notificationVO.setOriginalContent(appDataItemVO);
                                    storedNotifications = notificationVO;
                                    Call<RSSFeed> rssFeedVOCall = apiXMLInterface.loadRSSFeed(appDataItemVO.getFeedUrl());
                                    Response<RSSFeed> rssFeedVOResponse = rssFeedVOCall.execute();
                                    if (rssFeedVOResponse.isSuccessful()) {
                                        AppUtils.logMessage(context, getClass(), "Feed fetch successful");
                                        storedNotifications = AppUtils.buildNotifications(rssFeedVOResponse.body(), null, appDataItemVO);
                                        // Reattaching the original content keeps the feed URL on
                                        // the stored list, which makes the reuse check above
                                        // request this screen again on the next sync.
                                        storedNotifications.setOriginalContent(appDataItemVO);
                                        AppUtils.logMessage(context, getClass(), "Feed converted to notification");
                                    }
                                } else {
                                    storedNotifications = null;
                                }

                            } else if (StringUtils.equals(screen.getScreenType(), SCREEN_TYPE_NOTIFICATION)) {
                                // Server notifications arrive typed as NotificationVO. Items
                                // flagged nochange are filled from the stored list, which exists
                                // only when a baseline screen matched, so storedObject is
                                // non-null.
                                Type jsonType = new TypeToken<NotificationVO>() {
                                }.getType();
                                JsonElement jsonElement = new Gson().toJsonTree(screenObject);
                                storedNotifications = new Gson().fromJson(jsonElement, jsonType);
                                if (storedNotifications != null && storedNotifications.getNotifications() != null) {

                                    for (NotificationItemVO current : storedNotifications.getNotifications()) {
                                        if (current.isNochange() && storedObject != null) {

                                            // Bundled data on a first launch is still a generic map.
                                            NotificationVO notifications = isJSONString ? new Gson().fromJson(new Gson().toJsonTree(storedObject), NotificationVO.class) : (NotificationVO) storedObject;
                                            if (notifications != null && notifications.getNotifications() != null) {

                                                for (NotificationItemVO temp : notifications.getNotifications()) {
                                                    // Ids match case-insensitively and the first match
                                                    // is copied. For example, a server item "n5" flagged
                                                    // nochange takes its title, content and other fields
                                                    // from stored "n5"; if no stored item has that id,
                                                    // the item stays as the server sent it.
                                                    if (temp.getId().equalsIgnoreCase(current.getId())) {

                                                        current.setTitle(temp.getTitle());
                                                        current.setCategory(temp.getCategory());
                                                        current.setContent(temp.getContent());
                                                        current.setDescription(temp.getDescription());
                                                        current.setThumbnailImage(temp.getThumbnailImage());
                                                        current.setUrl(temp.getUrl());
                                                        current.setDirect(temp.isDirect());
                                                        break;

                                                    }

                                                }

                                            }

                                        }
                                    }

                                }
                            }

                            // Every notification result, feed-built ones included, is stored and
                            // its screen type forced to notifications. This changes the Screen
                            // inside fetchedAppData, so the saved app data and the callback both
                            // see the converted type.
                            if (storedNotifications != null) {
                                globalScreenData.put(screen.getScreenName(), storedNotifications);
                                screen.setScreenType(SCREEN_TYPE_NOTIFICATION);
                            } else {
                                globalScreenData.put(screen.getScreenName(), screenObject);
                            }


                        } else {
                            callback.onFetchAppDataFailed(AppErrors.IO_ERROR);
                            return;
                        }


                    }
                }

                AppUtils.logMessage(context, getClass(), "Saving App Level data");

                // App data is saved before screen data. Each save writes storage and then the
                // static cache, so an exception from either save skips the success callback.
                saveAppLevelData(fetchedAppData);

                AppUtils.logMessage(context, getClass(), "App Level data saved");

                AppUtils.logMessage(context, getClass(), "Saving screen level data");
                saveScreenLevelData(globalScreenData);

                AppUtils.logMessage(context, getClass(), "Screen level data saved");
                // The stored data now belongs to this app name, and later syncs start from it.
                appPreferences.setFirstTime(false);
                appPreferences.setPrevious(appNameInServer);

                // The callback receives the same object that was just saved, including any screen
                // types changed in the loop.
                callback.onFetchAppDataSuccess(appLevelDataResponse.body());

            } else {
                callback.onFetchAppDataFailed(AppErrors.IO_ERROR);
            }

        } catch (IOException e) {
            // IOException from the network, the feed or the saves is reported as IO_ERROR; any
            // other exception, such as a cast or null failure, is reported as OTHERS.
            e.printStackTrace();
            callback.onFetchAppDataFailed(AppErrors.IO_ERROR);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFetchAppDataFailed(AppErrors.OTHERS);
        }
    }

    /**
     * Fetches one JSON file whose data map holds every screen's content, so it makes no per-screen
     * requests, checks no versions and uses no stored baseline. Feed and notification handling
     * match getAppData, without the nochange merge.
     */
    public void getAppDataDirect(String appNameInServer, final AppDataCallback callback) {

        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiXMLInterface = ApiClient.getXMLClient().create(ApiInterface.class);

        // The URL is built by plain concatenation: base plus name plus ".json", so "newtn12"
        // becomes base + "newtn12.json". The base comes from the app.directUrl system property
        // when set and needs a trailing slash.
        Call<AppLevelData> appLevelDataCall = apiInterface.getAppDirectData(System.getProperty("app.directUrl", "http://203.0.113.10/") + appNameInServer + ".json");

        AppLevelData fetchedAppData = null;

        Map<String, Object> globalScreenData = new HashMap<>();

        try {

            AppUtils.logMessage(context, getClass(), "Calling App Level data");

            Response<AppLevelData> appLevelDataResponse = appLevelDataCall.execute();
            if (appLevelDataResponse.isSuccessful()) {
                AppUtils.logMessage(context, getClass(), "App Level Data call successful");

                fetchedAppData = appLevelDataResponse.body();
                if (fetchedAppData != null && fetchedAppData.getScreens() != null) {
                    AppUtils.logMessage(context, getClass(), "App Data" + fetchedAppData);
                    AppUtils.logMessage(context, getClass(), "Number of screens fetched : " + fetchedAppData.getScreens().size());

                    for (Screen screen : fetchedAppData.getScreens()) {


                        AppUtils.logMessage(context, getClass(), "Screen level data for screen:" + screen.getScreenName() + " successful");

                        NotificationVO storedNotifications = null;

                        // Content comes from the document's own data map; a null map throws and
                        // ends in OTHERS.
                        Object screenObject = fetchedAppData.getData().get(screen.getScreenName());

                        if (StringUtils.equals(screen.getScreenType(), SCREEN_TYPE_NORMAL)) {
                            Type jsonType = new TypeToken<AppDataItemVO>() {
                            }.getType();
                            JsonElement jsonElement = new Gson().toJsonTree(screenObject);
                            AppDataItemVO appDataItemVO = new Gson().fromJson(jsonElement, jsonType);
                            screenObject = appDataItemVO;

                            AppUtils.logMessage(context, getClass(), "Webview type screen - " + screenObject);

                            // Same feed conversion as in getAppData: the screen becomes a
                            // notification screen, and a failed RSS call leaves a NotificationVO
                            // holding only the original content.
                            if (appDataItemVO.isFeed() && !StringUtils.isBlank(appDataItemVO.getFeedUrl())) {
                                AppUtils.logMessage(context, getClass(), "Calling Feed for feedurl " + appDataItemVO.getFeedUrl());
                                screen.setScreenType(SCREEN_TYPE_NOTIFICATION);
                                NotificationVO notificationVO = new NotificationVO();
                                notificationVO.setOriginalContent(appDataItemVO);
                                storedNotifications = notificationVO;
                                Call<RSSFeed> rssFeedVOCall = apiXMLInterface.loadRSSFeed(appDataItemVO.getFeedUrl());
                                Response<RSSFeed> rssFeedVOResponse = rssFeedVOCall.execute();
                                if (rssFeedVOResponse.isSuccessful()) {
                                    AppUtils.logMessage(context, getClass(), "Feed fetch successful");
                                    storedNotifications = AppUtils.buildNotifications(rssFeedVOResponse.body(), null, appDataItemVO);
                                    storedNotifications.setOriginalContent(appDataItemVO);
                                    AppUtils.logMessage(context, getClass(), "Feed converted to notification");
                                }
                            } else {
                                storedNotifications = null;
                            }

                        } else if (StringUtils.equals(screen.getScreenType(), SCREEN_TYPE_NOTIFICATION)) {
                            // Notification content is parsed as it comes; with no stored list
                            // there is no nochange merge.
                            Type jsonType = new TypeToken<NotificationVO>() {
                            }.getType();
                            JsonElement jsonElement = new Gson().toJsonTree(screenObject);
                            storedNotifications = new Gson().fromJson(jsonElement, jsonType);

                        }

                        // Here too, notification results force the screen's type, and the change
                        // is kept in the saved app data.
                        if (storedNotifications != null) {
                            globalScreenData.put(screen.getScreenName(), storedNotifications);
                            screen.setScreenType(SCREEN_TYPE_NOTIFICATION);
                        } else {
                            globalScreenData.put(screen.getScreenName(), screenObject);
                        }


                    }
                }

                AppUtils.logMessage(context, getClass(), "Saving App Level data");

                saveAppLevelData(fetchedAppData);

                AppUtils.logMessage(context, getClass(), "App Level data saved");

                AppUtils.logMessage(context, getClass(), "Saving screen level data");
                saveScreenLevelData(globalScreenData);

                AppUtils.logMessage(context, getClass(), "Screen level data saved");
                // Records which app name the stored data belongs to; unlike getAppData, this path
                // leaves the first-time flag unchanged.
                new AppPreferences(context).setPrevious(appNameInServer);

                callback.onFetchAppDataSuccess(appLevelDataResponse.body());

            } else {
                callback.onFetchAppDataFailed(AppErrors.IO_ERROR);
            }

        } catch (IOException e) {
            // Same error mapping as getAppData: IOException gives IO_ERROR, anything else gives
            // OTHERS.
            e.printStackTrace();
            callback.onFetchAppDataFailed(AppErrors.IO_ERROR);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFetchAppDataFailed(AppErrors.OTHERS);
        }
    }

    public void updateViewCount(String screenName, String contentId, int currentCount) {

    }

    /**
     * Writes storage first, so if saveObject throws, the static cache keeps its previous value.
     */
    public void saveAppLevelData(AppLevelData appLevelData) throws IOException {
        AppUtils.saveObject(context, APP_DATA_STORAGE_KEY, appLevelData);
        AppServerDataHandler.globalAppLevelData = appLevelData;
    }

    public void saveScreenLevelData(Map<String, Object> screenLevelData) throws IOException {
        AppUtils.saveObject(context, SCREEN_DATA_STORAGE_KEY, screenLevelData);
        AppServerDataHandler.globalScreenData = screenLevelData;
    }

    /**
     * Loads from storage only while the static cache is null. If nothing is stored or loading
     * fails, the error is printed and null is returned.
     */
    public AppLevelData getAppLevelData() {
        if (this.globalAppLevelData == null) {
            try {
                AppServerDataHandler.globalAppLevelData = (AppLevelData) AppUtils.loadObject(context, APP_DATA_STORAGE_KEY);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return AppServerDataHandler.globalAppLevelData;
    }

    /**
     * Same lazy load as getAppLevelData; the cast to Map<String, Object> is unchecked, so a
     * wrongly typed stored value surfaces only when its entries are used.
     */
    public Map<String, Object> getScreenLevelData() {
        if (this.globalScreenData == null) {
            try {
                AppServerDataHandler.globalScreenData = (Map<String, Object>) AppUtils.loadObject(context, SCREEN_DATA_STORAGE_KEY);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return AppServerDataHandler.globalScreenData;
    }

    /**
     * Returns an empty list when any exception occurs, for example when no app data is loaded. It
     * returns null if the stored app data has a null screen list.
     */
    public List<Screen> getScreens() {
        List<Screen> screensList = new ArrayList<>();
        try {
            screensList = getAppLevelData().getScreens();
        } catch (Exception e) {
            Log.e(TAG, "Exception Occured when retrieving list of screen in getScreens()", e);
        }
        return screensList;
    }

    /**
     * The fetch methods call these directly on the thread that ran the fetch; nothing is posted to
     * the main thread.
     */
    public interface AppDataCallback {
        public void onFetchAppDataSuccess(AppLevelData appLevelData);

        public void onFetchAppDataFailed(AppErrors error);
    }
}
