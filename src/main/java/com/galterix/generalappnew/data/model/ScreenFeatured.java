/*
 * Maps featured codes to carousel or list styles. fromString returns the first constant whose code
 * equals the text, ignoring case.
 */
package com.galterix.generalappnew.data.model;

public enum ScreenFeatured {
    NOT_FEATURED("false"),
    CAROUSEL("theme2"),
    LIST("theme1");

    private final String screenFeatured;

    ScreenFeatured(String screenFeatured) {
        this.screenFeatured = screenFeatured;
    }

    public String getScreenFeatured() {
        return screenFeatured;
    }

    public static ScreenFeatured fromString(String text) {
        for(ScreenFeatured type: ScreenFeatured.values()){
            if(type.screenFeatured.equalsIgnoreCase(text)){
                return type;
            }
        }
        // Null or unknown text returns NOT_FEATURED, the same result as the text "false".
        return NOT_FEATURED;
    }
}
