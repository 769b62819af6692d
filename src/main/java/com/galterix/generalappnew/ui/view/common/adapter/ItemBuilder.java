/*
 * Fluent builder for ListItem: each setter stores a value and returns this so calls chain, and
 * build hands all eight fields to the ListItem constructor.
 */
package com.galterix.generalappnew.ui.view.common.adapter;

public class ItemBuilder {
    private String title;
    private String subtitle;
    private int colorId;
    private String imageUrl;
    private int priority;
    private String thumbnailUrl;
    private String buttonText;
    private String url;

    public ItemBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ItemBuilder setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public ItemBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Fields with no setter reach ListItem as null or 0.
     */
    public ListItem build() {
        return new ListItem(title, subtitle, colorId, imageUrl, priority, thumbnailUrl, buttonText, url);
    }
}
