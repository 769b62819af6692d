/*
 * Holds one row's values in package-private fields, set once in the constructor and read directly
 * by classes in the adapter package.
 */
package com.galterix.generalappnew.ui.view.common.adapter;

/**
 * One row of an ItemListAdapter list, as ItemBuilder builds it.
 */
public class ListItem {
    String title;
    String subtitle;
    int colorId;
    String imageUrl;
    /**
     * priority is stored as given; nothing here sorts by it or checks it.
     */
    int priority;
    String thumbnailUrl;
    String buttonText;
    String url;

    public ListItem(String title, String subtitle, int colorId, String imageUrl, int priority, String thumbnailUrl, String buttonText, String url) {
        this.title = title;
        this.subtitle = subtitle;
        this.colorId = colorId;
        this.imageUrl = imageUrl;
        this.priority = priority;
        this.thumbnailUrl = thumbnailUrl;
        this.buttonText = buttonText;
        this.url = url;
    }
}
