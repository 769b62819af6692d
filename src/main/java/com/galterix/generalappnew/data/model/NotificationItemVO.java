/*
 * Holds one notification as a Java-serializable value object with a getter and setter per field,
 * except that nochange has only a getter and showBottomBannerAd only a setter.
 */
package com.galterix.generalappnew.data.model;

import java.io.Serializable;

/**
 * One notification of a notifications screen. A nochange item carries only its id, and the sync
 * fills the rest from the stored copy.
 */
public class NotificationItemVO implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after the class changes, as long
     * as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String category;
    private String content;
    private String description;
    private String thumbnailImage;
    private String url;
    /**
     * The boolean flags are false when nothing sets them, while the string fields stay null.
     */
    private boolean direct;
    private boolean nochange;
    private boolean showBottomBannerAd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }

    /**
     * With no setter, nochange can only change through deserialization or reflection and is false
     * otherwise.
     */
    public boolean isNochange() {
        return nochange;
    }

    public void setShowBottomBannerAd(boolean showBottomBannerAd) {
        this.showBottomBannerAd = showBottomBannerAd;
    }
}
