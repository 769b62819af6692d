/*
 * Maps list-style codes to list layouts. fromString returns the first constant whose code equals
 * the text, ignoring case, so "LIST2" yields LIST_WITH_THUMBNAIL_CARD_ROUND.
 */
package com.galterix.generalappnew.data.model;

public enum ScreenListType {
    DEFAULT(""),
    FIRST_FEATURED("first_featured"),
    LIST_WITH_THUMBNAIL_CARD("listWithSpace"),
    LIST_WITH_THUMBNAIL_CARD_ROUND("list2"),
    LIST_WITH_THUMBNAIL("list");

    private final String screenListType;

    ScreenListType(String screenListType) {
        this.screenListType = screenListType;
    }

    public String getScreenListType() {
        return screenListType;
    }


    public static ScreenListType fromString(String text){
        for(ScreenListType type: ScreenListType.values()){
            if(type.screenListType.equalsIgnoreCase(text))
                return type;
        }
        // Null or unmatched text returns DEFAULT. For example, Screen's "photo" constant matches
        // no code here.
        return DEFAULT;
    }
}
