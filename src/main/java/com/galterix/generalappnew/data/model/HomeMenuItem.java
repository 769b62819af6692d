/*
 * Describes one home-menu entry: a label, a value, and an image given either as a Drawable or as a
 * URL. Each constructor sets at most one image source and leaves the other null. Setters can fill
 * or change either later, so a reader should check both.
 */
package com.galterix.generalappnew.data.model;

import android.graphics.drawable.Drawable;

public class HomeMenuItem {
    private Drawable menuImage;
    private String menuImageUrl;
    private String displayName;
    private String value;

    /**
     * Image supplied as a Drawable; menuImageUrl stays null.
     */
    public HomeMenuItem(Drawable menuImage, String displayName, String value) {
        this.menuImage = menuImage;
        this.displayName = displayName;
        this.value = value;
    }

    /**
     * Image supplied as a URL; menuImage stays null. A literal null first argument matches both
     * three-argument constructors and will not compile without a cast.
     */
    public HomeMenuItem(String menuImageUrl, String displayName, String value) {
        this.menuImageUrl = menuImageUrl;
        this.displayName = displayName;
        this.value = value;
    }

    /**
     * No image; both image fields stay null.
     */
    public HomeMenuItem(String displayName, String value) {
        this.displayName = displayName;
        this.value = value;
    }

    public Drawable getMenuImage() {
        return menuImage;
    }

    public void setMenuImage(Drawable menuImage) {
        this.menuImage = menuImage;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMenuImageUrl() {
        return menuImageUrl;
    }

    public void setMenuImageUrl(String menuImageUrl) {
        this.menuImageUrl = menuImageUrl;
    }
}
