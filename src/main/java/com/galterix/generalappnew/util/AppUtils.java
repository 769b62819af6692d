/*
 * Static helpers shared across the app: analytics tracking, share and rating intents, private-file
 * object persistence, RSS-to-notification conversion, and screen routing. Routing flows from
 * handleLink or openScreen to findScreen, which searches the screen list from
 * AppServerDataHandler. It then goes to launchScreen, which reads that screen's data through
 * getAppData or getNotificationData and starts the matching activity. Many helpers cast the
 * application context to MyApplication to reach its tracker, preferences and ad manager. Parsing
 * and I/O helpers log failures and return null or an empty value instead of throwing.
 */
package com.galterix.generalappnew.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import com.a.functional.Stream;
import com.annimon.stream.function.Predicate;
import com.galterix.generalappnew.MyApplication;
import com.galterix.generalappnew.data.interactor.AppServerDataHandler;
import com.galterix.generalappnew.data.model.AppDataItemVO;
import com.galterix.generalappnew.data.model.Article;
import com.galterix.generalappnew.data.model.NotificationItemVO;
import com.galterix.generalappnew.data.model.NotificationVO;
import com.galterix.generalappnew.data.model.RSSFeed;
import com.galterix.generalappnew.data.model.Screen;
import com.galterix.generalappnew.data.model.ScreenVisibility;
import com.galterix.generalappnew.ui.view.common.WebViewActivity;
import com.galterix.generalappnew.ui.view.notification.NotificationActivity;
import com.galterix.generalappnew.ui.view.result.ResultActivity;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import in.smize.kilijosiyam.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

import static android.content.ContentValues.TAG;

public class AppUtils {

	public static void trackNotification(Context context, String title) {

        Tracker tracker = ((MyApplication)context.getApplicationContext()).getTracker();
        AppPreferences preferences = ((MyApplication)context.getApplicationContext()).getPreferences();

        if (((MyApplication)context.getApplicationContext()).trackNotifications)
		    tracker.setReferrer("Notification");

        // Board and standard must both be non-blank to prefix the title; for example, board CBSE,
        // standard 10 and title Home give CBSE/10 Home.
        if (StringUtils.isNoneBlank(preferences.getBoard(), preferences.getStd())) {
            title = preferences.getBoard() + "/" + preferences.getStd() + " " + title;
        }

        // The hit sent next uses this screen name and carries board and standard as custom
        // dimensions 1 and 2, with an empty string when either is missing.
        tracker.setScreenName(title);

        // Analytics
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, StringUtils.defaultString(preferences.getBoard(), ""))
                .setCustomDimension(2, StringUtils.defaultString(preferences.getStd(), ""))
                .build());
	}

	public static void trackEvent(Context context, String category, String action, String label) {
		// A null context makes this a no-op instead of a failure.
		if (null == context) return;
        Tracker tracker = ((MyApplication)context.getApplicationContext()).getTracker();
		HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label);
		tracker.send(eventBuilder.build());
	}

	@SuppressLint("DefaultLocale")
	public static void shareApp(Context context) {

        String message = context.getResources().getString(R.string.app_share_text);
		shareWithLink(message, context);
		trackEvent(context, "Share", "Application Share",
				"Application Share");
	}

	@SuppressLint("DefaultLocale")
	public static void shareWithLink(String message, Context context) {
		// Appends a store listing address built from this app's package name plus a URL-encoded
		// referrer parameter, separated from the message by a blank line.
		String content = "https://play.google.com/store/apps/details?id="
				+ context.getPackageName() + "&referrer=utm_source%3Dfromapp";
		shareMessage(message + "\n\n" + content, context);
	}


	public static void shareMessage(String message, Context context) {
		final Intent intent = new Intent(android.content.Intent.ACTION_SEND);

		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
		// The body gets a leading newline, and the whole message is also sent as the analytics
		// event label.
		intent.putExtra(Intent.EXTRA_TEXT, "\n" + message);

		trackEvent(context, "Share", "Message Share", message);
		// Wrapping the intent in a chooser shows the app picker instead of going straight to a
		// default handler.
		context.startActivity(Intent.createChooser(intent, "Share to your friends"));
	}

	public static void openUrl(String url, Context context){
		Intent targetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(targetIntent);
	}

	public static void rateApp(Context context) {
		String appPackageName = context.getPackageName();
		// The market scheme lets the store app handle the page, and the rating event is logged
		// before the activity starts.
		Intent rateIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + appPackageName));
		trackEvent(context, "Rating", "Rated", "From HTML");
		context.startActivity(rateIntent);
	}


	/**
	 * Writes the serializable object passed to the function with the name provided
	 * using FileOutputStream and ObjectOutputStream
	 */
	public static void saveObject(Context context, String name, Object object) throws IOException {

		// Any failure is logged and swallowed, so callers never actually see the declared
		// IOException, and a failed write just leaves no file. Both streams close either way.
		// MODE_PRIVATE overwrites any existing file with the same name.
		try (FileOutputStream fileOutput=context.openFileOutput(name, Context.MODE_PRIVATE);
			 ObjectOutputStream objectOutput=new ObjectOutputStream(fileOutput))
		{
			objectOutput.writeObject(object);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Crashlytics.logException(e);
		}
	}


	/**
	 * reads and returns the object saved to the file specified for the object
	 * using FileInputStream and ObjectInputStream
	 */

	public static Object loadObject(Context context, String key) throws IOException, ClassNotFoundException {

		// Stays null when the file is missing, unreadable or not deserializable, because every
		// exception is caught below, so callers must handle a null result.
		Object object =null;

		Log.d("IO", "Reading key from FIle"+key);
		try (FileInputStream fileInput=context.openFileInput(key);
			 ObjectInputStream objectInput=new ObjectInputStream(fileInput))
		{
			Log.d("IO", "FileInputStream created:"+fileInput);
			Log.d("IO", "ObjectInputStream created:"+objectInput);
			object = objectInput.readObject();

		}
		catch (Exception e)
		{
			e.printStackTrace();
			Crashlytics.logException(e);

		}

		return object;

	}




    /**
     * Turns each feed article into a numbered notification item and stamps today's date. If
     * anything throws, the method returns previous when one is given, and otherwise the partly
     * built object. The banner flag from appDataItemVO is then applied to whichever object is
     * returned, including previous.
     */
    public static NotificationVO buildNotifications(RSSFeed rssFeed, NotificationVO previous, AppDataItemVO appDataItemVO){

        NotificationVO notificationVO = new NotificationVO();
        List<NotificationItemVO> notificationItems = new ArrayList<>();
        NotificationItemVO item ;

        try {

            // An empty article list still gives a result with an empty notification list and
            // today's date.
            if (rssFeed.getArticleList().size() > 0 ) {
                int itemIndex = 0;

                for (Article article : rssFeed.getArticleList()) {
                    // Ids start at 1 and follow feed order, so three articles get ids 1, 2 and 3.
                    itemIndex++;

                    item = new NotificationItemVO();

                    String title ="" ;
                    String content ="" ;
                    String url = null;

                    if(article.getTitle() != null) title = article.getTitle();
                    // Content falls back to the description, then to an empty string when both are
                    // blank.
                    if(StringUtils.isNotBlank(article.getContent())){
                        content = article.getContent();

                    } else if(StringUtils.isNotBlank(article.getDescription())) {
                        content = article.getDescription();
                    }

                    // A blank link leaves url null rather than empty.
                    if(!StringUtils.isBlank(article.getLink())) url = article.getLink();

                    // The thumbnail comes from the first img tag in the chosen content, not from
                    // the title.
                    String thumbnail = extractImageUrl(content);

                    if (!StringUtils.isNotBlank(thumbnail)) thumbnail = "";

                    if(appDataItemVO!=null && appDataItemVO.isShowBottomBannerAd()) item.setShowBottomBannerAd(true);
                    item.setThumbnailImage(thumbnail);
                    item.setTitle(title);
                    item.setContent(content);
                    item.setDirect(false);
                    item.setUrl(url);
                    item.setId(String.valueOf(itemIndex));

                    notificationItems.add(item);
                }
            }

            notificationVO.setNotifications(notificationItems);
            notificationVO.setUpdatedDate(LocalDate.now());

        } catch (Exception e){

            // A null feed or article list also ends up here, since the resulting exception is
            // caught like any other.
            if (previous != null) notificationVO = previous;
        }
        if(appDataItemVO!=null && appDataItemVO.isShowBottomBannerAd()) notificationVO.setShowBottomBannerAd(true);
        return notificationVO;

    }

	/**
	 * Returns the src of the first img tag in the HTML, or an empty string when the input is
	 * blank, nothing matches or matching throws.
	 */
	public static String extractImageUrl(String contentWithImage) {
		String pImage = "";
		try {
			if (StringUtils.isNotBlank(contentWithImage)) {
				// Group 1 captures the src attribute value, and the lookahead lets src appear
				// after other attributes in the tag.
				Pattern p = Pattern.compile("<img\\b(?=\\s)(?=(?:[^>=]|='[^']*'|=\\\"[^\\\"]*\\\"|=[^'\\\"][^\\s>]*)*?\\ssrc=['\\\"]([^\\\"]*)['\\\"]?)(?:[^>=]|='[^']*'|=\\\"[^\\\"]*\\\"|=[^'\\\"\\s]*)*\\\"\\s?\\/?>");
				contentWithImage.matches("<img\\b(?=\\s)(?=(?:[^>=]|='[^']*'|=\\\"[^\\\"]*\\\"|=[^'\\\"][^\\s>]*)*?\\ssrc=['\\\"]([^\\\"]*)['\\\"]?)(?:[^>=]|='[^']*'|=\\\"[^\\\"]*\\\"|=[^'\\\"\\s]*)*\\\"\\s?\\/?>");
				Matcher m = p.matcher(contentWithImage);
				if (m.find()) {
					pImage = m.group(1);
				}
			}

		} catch (Exception ignore) {
		}
		return pImage;
	}

	/**
	 * Returns false both when there is no active network and when one exists but is not connected.
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nf = cn.getActiveNetworkInfo();
		return nf != null && nf.isConnected();
	}

	/**
	 * The class name goes only to logcat; Crashlytics receives the bare message.
	 */
	public static void logMessage(Context context, Class<?> className, String message) {
		Log.d("LOG", className.getName() + " : " + message);
		Crashlytics.log(message);

	}

    /**
     * Keeps screens whose visibility is MAIN, HOME or BELL, ignoring case, in input order; a null
     * list gives an empty list.
     */
    public static List<Screen> filterScreens(List<Screen> screens) {
        List<Screen> visibleScreens = new ArrayList<>();

        if(screens!=null){
            for(Screen screen: screens){
                if(screen.getScreenVisibility().equalsIgnoreCase(ScreenVisibility.MAIN.getScreenVisibility())
                        || screen.getScreenVisibility().equalsIgnoreCase(ScreenVisibility.HOME.getScreenVisibility())
                        || screen.getScreenVisibility().equalsIgnoreCase(ScreenVisibility.BELL.getScreenVisibility())){

                    visibleScreens.add(screen);
                }
            }
        }
        return visibleScreens;
    }

    public static Intent openScreen(Context context, String screenName) {

        // A hash splits the name into a target screen and a sub-screen saved for later, so
        // news#latest opens news and stores latest in MyApplication.pendingScreenName. With
        // several hashes, only the first and last parts are used.
        if(StringUtils.isNotEmpty(screenName) && screenName.contains("#")){
            String[] parts = screenName.split("#");
            MyApplication.pendingScreenName = parts[parts.length - 1];

            screenName = parts[0];
        }

        final String screen = screenName;
        // With a deep link pending, the screen opens at once. Otherwise an interstitial ad is
        // shown first, and the screen is looked up and opened only when the listener reports that
        // the ad completed.
        final boolean deepLinkPending = StringUtils.isNotEmpty(MyApplication.pendingDeepLink);

        if(deepLinkPending){
            Screen screenVO = findScreen(context, screen);
            launchScreen(context,screenVO,deepLinkPending);
        } else {
            getAdManagerFor(context).showAd(new InterstitialAdListener(context){
                @Override
                public void onAdCompleted() {
                    super.onAdCompleted();
                    Screen screenVO = findScreen(context, screen);
                    launchScreen(context,screenVO,deepLinkPending);
                }
            });
        }

        return null;
    }




    /**
     * Returns the one ad manager that the application creates lazily.
     */
    public static InterstitialAdManager getAdManagerFor(Context context) {
        return ((MyApplication) context.getApplicationContext()).getAdManager();
    }

    public static void onDeepLink(Context context,String screenName){
    }

    public static Intent launchScreen(Context context, Screen screenVO, boolean deepLinkPending) {

        // A name that findScreen could not resolve arrives as null, and nothing opens.
        if (screenVO == null) return null;

        Intent intent = null;

        String path = "";

        // Only the webView and notifications types start an activity; any other type opens
        // nothing.
        switch (screenVO.getScreenType()) {

            case "webView":

                AppDataItemVO appData = getAppData(context, screenVO.getScreenName());

                if (appData != null) {

                    // Result screens go to ResultActivity, and the url and offline settings are
                    // not used.
                    if (appData.isResult()) {

                        ResultActivity.start(context, screenVO.getScreenName());

                    } else {

                        path = appData.getUrl();

                        // Offline HTML replaces the url with an asset path, adding the
                        // android_asset file prefix only when the stored path lacks it.
                        if (appData.isOfflineHtml() && StringUtils.isNotEmpty(appData.getOfflineHtmlPath())) {
                            String prefix = appData.getOfflineHtmlPath().contains("file:///android_asset/") ? "" : "file:///android_asset/";
                            path = prefix + appData.getOfflineHtmlPath();
                        }


                        WebViewActivity.startWithContent(context, screenVO.getScreenDisplayName(), appData.getHtml(), path);

                    }

                }

                break;

            case "notifications":

                // Returns null when the screen has no server data, in which case nothing opens.
                NotificationVO notificationVO = getNotificationData(context, screenVO.getScreenName());

                if (notificationVO != null) {
                    NotificationActivity.start(context, screenVO.getScreenDisplayName(), notificationVO,screenVO.getScreenListType());

                }

                break;

        }

        return intent;
    }

    public static AppDataItemVO getAppData(Context context,String screenName){

        AppDataItemVO  appData =null;

        // Screen data is an untyped map keyed by screen name; the value for this screen is
        // round-tripped through a JSON tree to bind it to AppDataItemVO.
        Map<String, Object> data = AppServerDataHandler.getInstance(context).getScreenLevelData();

        // Returns null when the map is missing or has no entry for this exact, case-sensitive
        // name.
        if(data != null && data.containsKey(screenName)){
            Object screenData = data.get(screenName);
            Type type = new TypeToken<AppDataItemVO>(){}.getType();
            JsonElement jsonData = new Gson().toJsonTree(screenData);
            appData =  new Gson().fromJson(jsonData,type);
        }

        return appData;
    }


    public static NotificationVO getNotificationData(Context context,String screenName){

        NotificationVO notificationVO =null;

        Map<String, Object> data = AppServerDataHandler.getInstance(context).getScreenLevelData();

        if(data != null && data.containsKey(screenName)){
            Object screenData = data.get(screenName);
            Type type = new TypeToken<NotificationVO>(){}.getType();

            // The LocalDate adapter is needed because NotificationVO carries a LocalDate, which
            // this round trip writes and reads back as an ISO string.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
                    .create();

            notificationVO =  gson.fromJson(gson.toJsonTree(screenData),type);
        }

        return notificationVO;
    }


	public static Screen findScreen(Context context, final String name){
		Screen screen = null;

		try {
			 // Returns the first screen whose name matches ignoring case; a null screen list
			 // counts as empty, and any exception during the search is logged and gives null.
			 screen = toStream(AppServerDataHandler.getInstance(context).getScreens())
					.filter(new Predicate<Screen>() {
						@Override
						public boolean test(Screen screen) {
							return screen.getScreenName().equalsIgnoreCase(name);
						}
					})
					.findFirst()
					.orElse(null);
		} catch (Exception exc) {
			Log.e(TAG, "getScreenInfo: ", exc);
		}

		return screen;
	}

    public static <T> List<T> nonNullList(List<T> list) {
        // Passes a non-null list through as is, and turns null into a new empty list.
        return (list != null) ? list : new ArrayList<T>();
    }

    public static <T> Stream<T> toStream(List<T> values) {
        return Stream.of(nonNullList(values));
    }

    public static LocalDate parseDate(String text) {
        LocalDate date;

        try {
            // Expects day, month and four-digit year separated by slashes; any failure is logged
            // and gives null.
            date = LocalDate.parse(text, DateTimeFormat.forPattern("dd/MM/yyyy"));
        } catch (Exception exc) {
            Log.e(TAG, "getLocalDateFromString: ", exc);
            date = null;
        }

        return date;
    }

    public static LocalTime parseTime(String text) {
        LocalTime time;

        try {
            // Expects 24-hour hours and minutes separated by a colon; failures are logged and give
            // null.
            time = LocalTime.parse(text, DateTimeFormat.forPattern("HH:mm"));
        } catch (Exception exc) {
            Log.e(TAG, "getLocalTimeFromString: ", exc);
            time = null;
        }

        return time;
    }

    public static String buildClassKey(final String classLevel, final String board) {
        if (!StringUtils.isNoneBlank(classLevel, board))
            return null;

        String classLevelNo = "";

        // Levels match the enum names ignoring case, and an unrecognized level adds no number.
        if (classLevel.equalsIgnoreCase(BoardRegistry.ClassLevel.CLASS_10.toString())) {
            classLevelNo = "10";
        } else if (classLevel.equalsIgnoreCase(BoardRegistry.ClassLevel.CLASS_12.toString())) {
            classLevelNo = "12";
        } else if (classLevel.equalsIgnoreCase(BoardRegistry.ClassLevel.CLASS_11.toString())) {
            classLevelNo = "11";
        }

        // For example, CLASS_12 with CBSE gives newcbse12, and an unknown level with TN gives
        // newtn.
        return "new" + board.toLowerCase() + classLevelNo;
    }

    public static boolean isAssetUrl(final String path) {
        // A null path returns false instead of throwing.
        return StringUtils.startsWith(path, "asset://");
    }

    public static String toAssetUrl(String path) {
        return "file:///android_asset/" + path.replace("asset://", "");
    }

    public static boolean handleLink(Context context, String link) {
        // Returns true only when the link is handed to screen routing or to an external viewer;
        // empty links and other prefixes return false.
        if (StringUtils.isEmpty(link)) {
            return false;
        } else if (link.startsWith("screen://")) {
            String screenName = link.replaceFirst("screen://", "");
            AppUtils.openScreen(context, screenName);
            return true;
        } else if (link.startsWith("external://")) {
            String url = link.replaceFirst("external://", "");
            AppUtils.openUrl(url, context);
            return true;
        }

        return false;
    }
}
