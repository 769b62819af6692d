/*
 * Unit tests for the helpers in AppUtils and the code lookups on the model enums. They cover feed
 * fallback, first-image extraction, date and time parsing, class keys, the screen visibility
 * filter, the LocalDate Gson adapter and object save and load. None of them open a screen.
 */
package com.galterix.generalappnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.galterix.generalappnew.data.model.HomeDisplayType;
import com.galterix.generalappnew.data.model.NotificationVO;
import com.galterix.generalappnew.data.model.Screen;
import com.galterix.generalappnew.data.model.ScreenFeatured;
import com.galterix.generalappnew.data.model.ScreenListType;
import com.galterix.generalappnew.util.AppUtils;
import com.galterix.generalappnew.util.LocalDateAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Test;

public class RulesTest extends AppTest {
    @Test
    public void brokenFeedKeepsThePreviousNotifications() {
        NotificationVO previous = new NotificationVO();
        // A null feed hands back the very previous object. With no previous object, it returns a
        // new one whose notification list is null.
        assertSame(previous, AppUtils.buildNotifications(null, previous, null));
        assertNull(AppUtils.buildNotifications(null, null, null).getNotifications());
    }

    @Test
    public void firstImageOfHtml() {
        // Only the first img src is returned. No image, or null input, gives an empty string
        // rather than null.
        assertEquals("a.png", AppUtils.extractImageUrl("<p>Hi <img alt=\"x\" src=\"a.png\" /> <img src=\"b.png\"></p>"));
        assertEquals("", AppUtils.extractImageUrl("<p>No image</p>"));
        assertEquals("", AppUtils.extractImageUrl(null));
    }

    @Test
    public void datesAndTimesAreDayFirstAndTwentyFourHour() {
        // Dates are read as day/month/year, so "05/03/2024" is 5 March. ISO text or null returns
        // null instead of throwing, and so does a 12-hour time like "2pm".
        assertEquals(new LocalDate(2024, 3, 5), AppUtils.parseDate("05/03/2024"));
        assertNull(AppUtils.parseDate("2024-03-05"));
        assertNull(AppUtils.parseDate(null));
        assertEquals(new LocalTime(14, 30), AppUtils.parseTime("14:30"));
        assertNull(AppUtils.parseTime("2pm"));
    }

    @Test
    public void classKeyJoinsBoardAndClassNumber() {
        // The key is "new" plus the lowercased board plus the class number; a lowercase "class_"
        // prefix works too. CLASS_9 yields "newcbse" with no number, and a blank board yields
        // null.
        assertEquals("newcbse10", AppUtils.buildClassKey("CLASS_10", "CBSE"));
        assertEquals("newtn11", AppUtils.buildClassKey("class_11", "TN"));
        assertEquals("newisc12", AppUtils.buildClassKey("CLASS_12", "ISC"));
        assertEquals("newcbse", AppUtils.buildClassKey("CLASS_9", "CBSE"));
        assertNull(AppUtils.buildClassKey("CLASS_10", " "));
    }

    /**
     * Both constructor arguments get the same name.
     */
    private static Screen screen(String name, String visibility) {
        Screen screen = new Screen(name, name);
        screen.setScreenVisibility(visibility);
        return screen;
    }

    @Test
    public void onlyMainHomeAndBellScreensAreVisible() {
        // Visibility matches ignoring case. MAIN, home and bell are kept in their order, while
        // hidden, bellhidden and tabs are dropped. A null list gives an empty list, not null.
        List<Screen> screens = Arrays.asList(screen("a", "MAIN"), screen("b", "hidden"), screen("c", "home"), screen("d", "bellhidden"),
                screen("e", "bell"), screen("f", "tabs"));
        List<String> visible = new ArrayList<>();
        for (Screen screen : AppUtils.filterScreens(screens)) visible.add(screen.getScreenName());
        assertEquals(Arrays.asList("a", "c", "e"), visible);
        assertEquals(0, AppUtils.filterScreens(null).size());
    }

    @Test
    public void localDatesTravelAsIsoText() {
        Gson gson = new GsonBuilder().registerTypeAdapter(LocalDate.class, new LocalDateAdapter()).create();
        NotificationVO vo = new NotificationVO();
        vo.setUpdatedDate(new LocalDate(2024, 3, 5));
        // The date is written as yyyy-MM-dd. The null fields are left out, but the primitive
        // showBottomBannerAd is still written as false.
        assertEquals("{\"updatedDate\":\"2024-03-05\",\"showBottomBannerAd\":false}", gson.toJson(vo));
        assertEquals(new LocalDate(2024, 3, 5), gson.fromJson("{\"updatedDate\":\"2024-03-05\"}", NotificationVO.class).getUpdatedDate());
        // An empty date string reads back as null, and serialising a null date writes an empty
        // string.
        assertNull(gson.fromJson("{\"updatedDate\":\"\"}", NotificationVO.class).getUpdatedDate());
        assertEquals("\"\"", new LocalDateAdapter().serialize(null, null, null).toString());
    }

    @Test
    public void codesMapToTheirTypesIgnoringCase() {
        // Codes match ignoring case. A null or unknown code falls back to each enum's default
        // value.
        assertEquals(HomeDisplayType.LIST_WITH_ICON_LEFT, HomeDisplayType.fromString("THEME7"));
        assertEquals(HomeDisplayType.DEFAULT, HomeDisplayType.fromString(null));
        assertEquals(ScreenListType.LIST_WITH_THUMBNAIL, ScreenListType.fromString("List"));
        assertEquals(ScreenListType.DEFAULT, ScreenListType.fromString("grid"));
        assertEquals(ScreenFeatured.CAROUSEL, ScreenFeatured.fromString("theme2"));
        assertEquals(ScreenFeatured.NOT_FEATURED, ScreenFeatured.fromString(null));
    }

    @Test
    public void savedObjectsLoadBack() throws Exception {
        // Objects are stored under a name in the app's context. A name that was never saved loads
        // as null rather than throwing.
        AppUtils.saveObject(app, "test", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), AppUtils.loadObject(app, "test"));
        assertNull(AppUtils.loadObject(app, "missing"));
    }
}
