/*
 * Describes one app screen by name, display name, type, visibility, icon, list style, notification
 * view style, version and featured mode, as a serializable mutable bean. Most of these are free
 * text. The constants give known values for comparing screenType, screenListType and screenName,
 * and the enums ScreenVisibility, ScreenListType and ScreenFeatured hold codes that some of these
 * strings can match. toString prints every field for logging.
 */
package com.galterix.generalappnew.data.model;

import java.io.File;
import java.io.Serializable;

public class Screen implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Known values for screenListType, screenType and screenName. Nothing in this class checks its
     * fields against them.
     */
    public static final String PHOTO_SCREEN_LIST_TYPE = "photo";
    public static final String VIDEO_SCREEN_LIST_TYPE = "video";
    public static final String WEBVIEW_SCREEN_TYPE = "webView";
    public static final String NOTIFICATION_SCREEN_TYPE = "notifications";
    public static final String HOME_SCREEN_NAME = "home";

    private String screenName;
    private String screenDisplayName;
    private String screenType;
    /**
     * The ScreenVisibility enum has no fromString, so matching this text to a constant needs a
     * loop over values() comparing with getScreenVisibility().
     */
    private String screenVisibility;
    private String screenIcon;
    /**
     * ScreenListType.fromString maps this text ignoring case. The constants "photo" and "video"
     * above match none of its codes, so they yield DEFAULT there.
     */
    private String screenListType;
    private String screenNotificationViewStyle;
    /**
     * An int that is 0 until set, including after either constructor.
     */
    private int screenVersion;
    /**
     * A String despite its name. ScreenFeatured.fromString maps "false" or null to NOT_FEATURED,
     * "theme2" to CAROUSEL and "theme1" to LIST.
     */
    private String isFeatured;
    /**
     * java.io.File is Serializable, so its path is written along with the screen.
     */
    private File screenIconImage;

    /**
     * Leaves every String and File null and the version at 0, for setters to fill.
     */
    public Screen() {
    }

    /**
     * Sets only the name and display name; type, visibility and the rest stay null, and the
     * version stays 0.
     */
    public Screen(String screenName, String screenDisplayName) {
        this.screenName = screenName;
        this.screenDisplayName = screenDisplayName;
    }

    public int getScreenVersion() {
        return screenVersion;
    }

    public void setScreenVersion(int screenVersion) {
        this.screenVersion = screenVersion;
    }

    public String getScreenNotificationViewStyle() {
        return screenNotificationViewStyle;
    }

    public void setScreenNotificationViewStyle(String screenNotificationViewStyle) {
        this.screenNotificationViewStyle = screenNotificationViewStyle;
    }

    public String getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(String isFeatured) {
        this.isFeatured = isFeatured;
    }

    public String getScreenListType() {
        return screenListType;
    }

    public void setScreenListType(String screenListType) {
        this.screenListType = screenListType;
    }

    public File getScreenIconImage() {
        return screenIconImage;
    }

    public void setScreenIconImage(File screenIconImage) {
        this.screenIconImage = screenIconImage;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenDisplayName() {
        return screenDisplayName;
    }

    public void setScreenDisplayName(String screenDisplayName) {
        this.screenDisplayName = screenDisplayName;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public String getScreenVisibility() {
        return screenVisibility;
    }

    public void setScreenVisibility(String screenVisibility) {
        this.screenVisibility = screenVisibility;
    }

    public String getScreenIcon() {
        return screenIcon;
    }

    public void setScreenIcon(String screenIcon) {
        this.screenIcon = screenIcon;
    }

    /**
     * Null fields print as the text null. screenIconImage is printed through File.toString, which
     * gives its path, and it is not quoted like the String fields.
     */
    @Override
    public String toString() {
        return "Screen{" +
                "screenName='" + screenName + '\'' +
                ", screenDisplayName='" + screenDisplayName + '\'' +
                ", screenType='" + screenType + '\'' +
                ", screenVisibility='" + screenVisibility + '\'' +
                ", screenIcon='" + screenIcon + '\'' +
                ", screenListType='" + screenListType + '\'' +
                ", screenNotificationViewStyle='" + screenNotificationViewStyle + '\'' +
                ", screenVersion=" + screenVersion +
                ", isFeatured='" + isFeatured + '\'' +
                ", screenIconImage=" + screenIconImage +
                '}';
    }
}
