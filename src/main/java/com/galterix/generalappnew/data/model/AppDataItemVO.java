/*
 * Holds one content item's settings as a mutable, serializable bean. It carries text values such
 * as markup, addresses, dates, paths and list strings, plus many boolean switches. Every member is
 * a plain field with a getter and setter. Nothing validates, parses or links fields, so a new
 * instance has every boolean false and every String null until setters run. Any consistency
 * between related fields is the caller's job.
 */
package com.galterix.generalappnew.data.model;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String or boolean, so an instance can be written
 * whole with Java serialization. The class has no synchronization, so sharing one instance across
 * threads needs outside coordination.
 */
public class AppDataItemVO implements Serializable {
    /**
     * Fixed at 1L, so Java serialization still accepts streams written by a build with a different
     * set of fields: added fields read back as false or null, and removed ones are skipped.
     * Changing this number makes earlier streams unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Markup text, read with getHtml(). It is separate from the isHtml flag below, although the
     * two share the accessor stem.
     */
    private String html;
    /**
     * Flag read by isHtml() and written by setHtml(boolean), which overloads setHtml(String). A
     * literal null argument always resolves to the String version, because a boolean cannot be
     * null.
     */
    private boolean isHtml;
    private String resultDescription;
    private boolean isPdf;
    private String url;
    /**
     * isExpected and isResult keep the is prefix in their field names, but their accessors drop it
     * (isExpected()/setExpected, isResult()/setResult). Code that maps by field name and code that
     * maps by accessor name therefore see different keys.
     */
    private boolean isExpected;
    private boolean isResult;
    /**
     * Date kept as free text; nothing here parses it or checks its format.
     */
    private String date;
    /**
     * Text only; any parsing, and the handling of null or malformed values, is left to whoever
     * reads it.
     */
    private String rasiOrder;
    /**
     * Independent of NotificationVO's field of the same name; neither class copies one into the
     * other.
     */
    private boolean showBottomBannerAd;
    private boolean showResultBanner;
    private boolean hideFrame;
    private boolean hideSearch;
    private boolean offlineApp;
    private boolean hideLoading;
    private boolean hideWebviewAd;
    private boolean disableZoom;
    private String directHomeScreen;
    /**
     * Kept as text, not a number. A caller that needs a count must parse it and decide what null
     * or non-numeric text means.
     */
    private String adCount;
    private boolean showYoutubeDescription;

    /**
     * Five numbered image and URL pairs follow, each field set on its own. Nothing keeps an image
     * and its URL slot in step, so either may be null while the other is set.
     */
    private String featuredImage_1;
    private String featuredImageUrl_1;
    private String featuredImage_2;
    private String featuredImageUrl_2;
    private String featuredImage_3;
    private String featuredImageUrl_3;
    private String featuredImage_4;
    private String featuredImageUrl_4;
    private String featuredImage_5;
    private String featuredImageUrl_5;
    /**
     * Separate from showBottomBannerAd, showResultBanner and hideWebviewAd. No code here derives
     * one flag from another, so each must be set explicitly.
     */
    private boolean allowAds;
    /**
     * The isFeed field is reached through isFeed()/setFeed. feedUrl below is neither cleared nor
     * checked when this flag is false.
     */
    private boolean isFeed;
    private String feedUrl;

    /**
     * Flag and path are stored independently, so a true flag with a null path is not rejected
     * here.
     */
    private boolean offlineHtml;
    private String offlineHtmlPath;

    /**
     * Each list is a single String, not a collection. This class does not define how entries
     * inside it are separated.
     */
    private String imageList;
    private String videoList;
    private String playlist;
    private String folderPath;
    /**
     * online, tab and hideHomeScreens are plain flags with no link to offlineApp or to each other.
     * Setting one never changes another.
     */
    private boolean online;
    private boolean tab;
    private boolean hideHomeScreens;

    /**
     * Unnumbered featured image, video and URL, separate from the five numbered slots above.
     */
    private String featuredImage;
    private String featuredVideo;
    private String featuredImageUrl;
    /**
     * Text, not an int, so parsing and a fallback for null or bad text fall to the caller.
     */
    private String columns;
    private boolean randomColor;
    /**
     * Free text. If it is turned into a HomeDisplayType with fromString, matching ignores case, so
     * "THEME7" yields LIST_WITH_ICON_LEFT, while null, empty or unknown text yields DEFAULT.
     */
    private String displayType;
    private String seoTitle;

    /**
     * Countdown date and time are separate Strings. Combining and parsing them, and checking
     * countdownShow and countdownConfirmed, is left to readers.
     */
    private String countdownDate;
    private String countdownTime;
    private boolean countdownShow;
    private boolean countdownConfirmed;
    /**
     * Free text; nothing here checks that it names an existing screen.
     */
    private String countdownScreen;

    private boolean showHorizontalMenu;

    public boolean isShowHorizontalMenu() {
        return showHorizontalMenu;
    }

    public void setShowHorizontalMenu(boolean showHorizontalMenu) {
        this.showHorizontalMenu = showHorizontalMenu;
    }

    public String getCountdownScreen() {
        return countdownScreen;
    }

    public void setCountdownScreen(String countdownScreen) {
        this.countdownScreen = countdownScreen;
    }

    public boolean isResult() {
        return isResult;
    }

    public void setResult(boolean result) {
        isResult = result;
    }

    public boolean isShowBottomBannerAd() {
        return showBottomBannerAd;
    }

    public void setShowBottomBannerAd(boolean showBottomBannerAd) {
        this.showBottomBannerAd = showBottomBannerAd;
    }

    public boolean isHideFrame() {
        return hideFrame;
    }

    public void setHideFrame(boolean hideFrame) {
        this.hideFrame = hideFrame;
    }

    public boolean isHideSearch() {
        return hideSearch;
    }

    public void setHideSearch(boolean hideSearch) {
        this.hideSearch = hideSearch;
    }

    public boolean isOfflineApp() {
        return offlineApp;
    }

    public void setOfflineApp(boolean offlineApp) {
        this.offlineApp = offlineApp;
    }

    public boolean isHideLoading() {
        return hideLoading;
    }

    public void setHideLoading(boolean hideLoading) {
        this.hideLoading = hideLoading;
    }

    public boolean isHideWebviewAd() {
        return hideWebviewAd;
    }

    public void setHideWebviewAd(boolean hideWebviewAd) {
        this.hideWebviewAd = hideWebviewAd;
    }

    public boolean isDisableZoom() {
        return disableZoom;
    }

    public void setDisableZoom(boolean disableZoom) {
        this.disableZoom = disableZoom;
    }

    public String getDirectHomeScreen() {
        return directHomeScreen;
    }

    public void setDirectHomeScreen(String directHomeScreen) {
        this.directHomeScreen = directHomeScreen;
    }

    public String getAdCount() {
        return adCount;
    }

    public void setAdCount(String adCount) {
        this.adCount = adCount;
    }

    public boolean isShowYoutubeDescription() {
        return showYoutubeDescription;
    }

    public void setShowYoutubeDescription(boolean showYoutubeDescription) {
        this.showYoutubeDescription = showYoutubeDescription;
    }

    public String getFeaturedImage_1() {
        return featuredImage_1;
    }

    public void setFeaturedImage_1(String featuredImage_1) {
        this.featuredImage_1 = featuredImage_1;
    }

    public String getFeaturedImageUrl_1() {
        return featuredImageUrl_1;
    }

    public void setFeaturedImageUrl_1(String featuredImageUrl_1) {
        this.featuredImageUrl_1 = featuredImageUrl_1;
    }

    public String getFeaturedImage_2() {
        return featuredImage_2;
    }

    public void setFeaturedImage_2(String featuredImage_2) {
        this.featuredImage_2 = featuredImage_2;
    }

    public String getFeaturedImageUrl_2() {
        return featuredImageUrl_2;
    }

    public void setFeaturedImageUrl_2(String featuredImageUrl_2) {
        this.featuredImageUrl_2 = featuredImageUrl_2;
    }

    public String getFeaturedImage_3() {
        return featuredImage_3;
    }

    public void setFeaturedImage_3(String featuredImage_3) {
        this.featuredImage_3 = featuredImage_3;
    }

    public String getFeaturedImageUrl_3() {
        return featuredImageUrl_3;
    }

    public void setFeaturedImageUrl_3(String featuredImageUrl_3) {
        this.featuredImageUrl_3 = featuredImageUrl_3;
    }

    public String getFeaturedImage_4() {
        return featuredImage_4;
    }

    public void setFeaturedImage_4(String featuredImage_4) {
        this.featuredImage_4 = featuredImage_4;
    }

    public String getFeaturedImageUrl_4() {
        return featuredImageUrl_4;
    }

    public void setFeaturedImageUrl_4(String featuredImageUrl_4) {
        this.featuredImageUrl_4 = featuredImageUrl_4;
    }

    public String getFeaturedImage_5() {
        return featuredImage_5;
    }

    public void setFeaturedImage_5(String featuredImage_5) {
        this.featuredImage_5 = featuredImage_5;
    }

    public String getFeaturedImageUrl_5() {
        return featuredImageUrl_5;
    }

    public void setFeaturedImageUrl_5(String featuredImageUrl_5) {
        this.featuredImageUrl_5 = featuredImageUrl_5;
    }

    public boolean isAllowAds() {
        return allowAds;
    }

    public void setAllowAds(boolean allowAds) {
        this.allowAds = allowAds;
    }

    public boolean isFeed() {
        return isFeed;
    }

    public void setFeed(boolean feed) {
        isFeed = feed;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public void setFeedUrl(String feedUrl) {
        this.feedUrl = feedUrl;
    }

    public boolean isOfflineHtml() {
        return offlineHtml;
    }

    public void setOfflineHtml(boolean offlineHtml) {
        this.offlineHtml = offlineHtml;
    }

    public String getOfflineHtmlPath() {
        return offlineHtmlPath;
    }

    public void setOfflineHtmlPath(String offlineHtmlPath) {
        this.offlineHtmlPath = offlineHtmlPath;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getVideoList() {
        return videoList;
    }

    public void setVideoList(String videoList) {
        this.videoList = videoList;
    }

    public String getPlaylist() {
        return playlist;
    }

    public void setPlaylist(String playlist) {
        this.playlist = playlist;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isHideHomeScreens() {
        return hideHomeScreens;
    }

    public void setHideHomeScreens(boolean hideHomeScreens) {
        this.hideHomeScreens = hideHomeScreens;
    }

    public boolean isTab() {
        return tab;
    }

    public void setTab(boolean tab) {
        this.tab = tab;
    }

    public String getFeaturedImage() {
        return featuredImage;
    }

    public void setFeaturedImage(String featuredImage) {
        this.featuredImage = featuredImage;
    }

    public String getFeaturedVideo() {
        return featuredVideo;
    }

    public void setFeaturedVideo(String featuredVideo) {
        this.featuredVideo = featuredVideo;
    }

    public String getFeaturedImageUrl() {
        return featuredImageUrl;
    }

    public void setFeaturedImageUrl(String featuredImageUrl) {
        this.featuredImageUrl = featuredImageUrl;
    }

    public String getColumns() {
        return columns;
    }

    public void setColumns(String columns) {
        this.columns = columns;
    }

    public boolean isRandomColor() {
        return randomColor;
    }

    public void setRandomColor(boolean randomColor) {
        this.randomColor = randomColor;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getSeoTitle() {
        return seoTitle;
    }

    public void setSeoTitle(String seoTitle) {
        this.seoTitle = seoTitle;
    }

    /**
     * Returns the boolean flag. getHtml() below returns the separate markup string.
     */
    public boolean isHtml() {
        return isHtml;
    }

    /**
     * Overload that takes a boolean. It changes only the flag and leaves the html text untouched.
     */
    public void setHtml(boolean html) {
        isHtml = html;
    }

    public String getHtml() {
        return html;
    }

    /**
     * Sets only the markup text; the isHtml flag is not updated to match.
     */
    public void setHtml(String html) {
        this.html = html;
    }

    public String getResultDescription() {
        return resultDescription;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }

    public boolean isPdf() {
        return isPdf;
    }

    public void setPdf(boolean pdf) {
        isPdf = pdf;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isExpected() {
        return isExpected;
    }

    public void setExpected(boolean expected) {
        isExpected = expected;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRasiOrder() {
        return rasiOrder;
    }

    public void setRasiOrder(String rasiOrder) {
        this.rasiOrder = rasiOrder;
    }

    public boolean isShowResultBanner() {
        return showResultBanner;
    }

    public void setShowResultBanner(boolean showResultBanner) {
        this.showResultBanner = showResultBanner;
    }

    public String getCountdownDate() {
        return countdownDate;
    }

    public void setCountdownDate(String countdownDate) {
        this.countdownDate = countdownDate;
    }

    public String getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(String countdownTime) {
        this.countdownTime = countdownTime;
    }

    public boolean isCountdownShow() {
        return countdownShow;
    }

    public void setCountdownShow(boolean countdownShow) {
        this.countdownShow = countdownShow;
    }

    public boolean isCountdownConfirmed() {
        return countdownConfirmed;
    }

    public void setCountdownConfirmed(boolean countdownConfirmed) {
        this.countdownConfirmed = countdownConfirmed;
    }
}
