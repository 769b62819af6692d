/*
 * Tests syncing content for a class and board from the test content server. requests() returns the
 * paths asked for since its last call, so a bare call discards earlier ones. The API format
 * fetches a screen list, then each screen's data, plus RSS for feed screens. The direct format
 * takes everything from one file named by the class key. Results are saved to files, and failed
 * syncs save nothing.
 */
package com.galterix.generalappnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.galterix.generalappnew.data.interactor.AppServerDataHandler;
import com.galterix.generalappnew.data.model.AppErrors;
import com.galterix.generalappnew.data.model.NotificationItemVO;
import com.galterix.generalappnew.data.model.NotificationVO;
import com.galterix.generalappnew.data.model.Screen;
import com.galterix.generalappnew.util.AppUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SyncTest extends AppTest {
    private List<String> screenNames() {
        List<String> names = new ArrayList<>();
        // Reads the saved screens from the data handler singleton, in their stored order.
        for (Screen screen : AppServerDataHandler.getInstance(app).getScreens()) names.add(screen.getScreenName());
        return names;
    }

    private List<String> titles(String screen) {
        List<String> titles = new ArrayList<>();
        for (NotificationItemVO item : AppUtils.getNotificationData(app, screen).getNotifications()) titles.add(item.getTitle());
        return titles;
    }

    @Test
    public void apiFormatSyncFetchesEachScreenAndTurnsFeedsIntoNotifications() throws Exception {
        assertNull(sync("CLASS_12", "CBSE"));
        // The screen list comes first, then each screen's data in screen order. The updates
        // screen's RSS feed is fetched right after that screen's data.
        assertEquals(Arrays.asList("getGeneralAppDataScreens", "getGeneralAppDataForScreen/home", "getGeneralAppDataForScreen/news",
                "getGeneralAppDataForScreen/syllabus", "getGeneralAppDataForScreen/guide", "getGeneralAppDataForScreen/updates",
                "rss/updates.xml", "getGeneralAppDataForScreen/results"), requests());
        assertEquals("https://example.com/syllabus.html", AppUtils.getAppData(app, "syllabus").getUrl());
        assertEquals(Arrays.asList("Practical exams rescheduled", "Sample papers", "Exam timetable released"), titles("news"));

        NotificationVO feed = AppUtils.getNotificationData(app, "updates");
        assertEquals("notifications", AppUtils.findScreen(app, "updates").getScreenType());
        assertTrue(feed.isShowBottomBannerAd());
        // Feed items are numbered from "1", and the thumbnail is the first image in the item. The
        // second item has no image, so its thumbnail is an empty string, and no link, so its url
        // is null.
        NotificationItemVO first = feed.getNotifications().get(0), second = feed.getNotifications().get(1);
        assertEquals("1", first.getId());
        assertEquals("Revised marking scheme", first.getTitle());
        assertEquals("https://example.com/marking.png", first.getThumbnailImage());
        assertEquals("https://example.com/marking", first.getUrl());
        assertEquals("<p>Schools close on 26 January.</p>", second.getContent());
        assertEquals("", second.getThumbnailImage());
        assertNull(second.getUrl());

        // Saved to files: a new process reads the same data back.
        freshApp();
        // Screen order and app-level data survive the reload.
        assertEquals(Arrays.asList("home", "news", "syllabus", "guide", "updates", "results"), screenNames());
        assertEquals("1", AppServerDataHandler.getInstance(app).getAppLevelData().getAppStatus().getAppVersion());
    }

    @Test
    public void directFormatTakesScreensAndDataFromOneFile() throws Exception {
        assertNull(sync("CLASS_10", "CBSE"));
        // CLASS_10 with CBSE gives the key newcbse10, so one request for newcbse10.json fetches
        // everything.
        assertEquals(Arrays.asList("newcbse10.json"), requests());
        assertEquals(Arrays.asList("home", "news", "timetable", "result"), screenNames());
        assertEquals("2", AppUtils.getAppData(app, "home").getColumns());
        assertEquals(Arrays.asList("Board exams begin in March", "Admit cards available"), titles("news"));
        assertTrue(AppUtils.getAppData(app, "result").isResult());
    }

    @Test
    public void secondSyncReusesUnchangedScreensAndMergesUnchangedNotifications() throws Exception {
        Path content = copyContent();
        assertNull(sync("CLASS_12", "CBSE"));
        requests();
        Path screens = content.resolve("newcbse12/screens.json"), news = content.resolve("newcbse12/data/news.json");
        // Raising screenVersion from 2 to 3 makes that screen stale. The news file also gains a
        // new item, n4, at the front of its list.
        Files.writeString(screens, Files.readString(screens).replace("\"screenVersion\": 2", "\"screenVersion\": 3"));
        Files.writeString(news, Files.readString(news).replace("{\"notifications\": [",
                "{\"notifications\": [{\"id\": \"n4\", \"title\": \"Results date announced\", \"version\": 3},"));

        assertNull(sync("CLASS_12", "CBSE"));
        // Unchanged screens are reused without a request. Only the screen list, news, and updates
        // with its feed are fetched again.
        assertEquals(Arrays.asList("getGeneralAppDataScreens", "getGeneralAppDataForScreen/news",
                "getGeneralAppDataForScreen/updates", "rss/updates.xml"), requests());
        assertEquals(Arrays.asList("Results date announced", "Practical exams rescheduled", "Sample papers", "Exam timetable released"), titles("news"));
        // The unchanged third item keeps its earlier isDirect flag and screen link after the
        // merge.
        NotificationItemVO merged = AppUtils.getNotificationData(app, "news").getNotifications().get(2);
        assertTrue(merged.isDirect());
        assertEquals("screen://syllabus", merged.getUrl());
    }

    @Test
    public void failedSyncsReportTheirErrorAndSaveNothing() throws Exception {
        Path content = copyContent();
        // An empty class and board, or an unknown board, each give IO_ERROR. A missing per-screen
        // file fails the whole sync, and no screens are saved.
        assertEquals(AppErrors.IO_ERROR, sync("", ""));
        assertEquals(AppErrors.IO_ERROR, sync("CLASS_11", "KERALA"));
        Files.delete(content.resolve("newcbse12/data/guide.json"));
        assertEquals(AppErrors.IO_ERROR, sync("CLASS_12", "CBSE"));
        assertTrue(screenNames().isEmpty());

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // With no active network, sync returns NO_INTERNET before the class file is requested.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(AppErrors.NO_INTERNET, sync("CLASS_10", "CBSE"));
        assertFalse(requests().contains("newcbse10.json"));
    }
}
