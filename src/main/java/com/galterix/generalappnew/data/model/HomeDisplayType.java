/*
 * Maps theme codes to home display types. fromString scans the values in declaration order and
 * returns the first whose code matches the text, ignoring case.
 */
package com.galterix.generalappnew.data.model;

public enum HomeDisplayType {
    DEFAULT(""),
    THEME1("theme1"),
    THEME2("theme2"),
    THEME3("theme3"),
    THEME4("theme4"),
    THEME5("theme5"),
    THEME6("theme6"),
    LIST_WITH_ICON_LEFT("theme7"),
    CARD_SQUARE("theme8"),
    CARD_SQUARE_CURVED_CORNER("theme9"),
    HORIZONTAL_SCROLL("scroll");

    private final String homeDisplayType;

    HomeDisplayType(String homeDisplayType) {
        this.homeDisplayType = homeDisplayType;
    }

    public String getHomeDisplayType() {
        return homeDisplayType;
    }


    public static HomeDisplayType fromString(String text){
        for(HomeDisplayType type: HomeDisplayType.values()){
            if(type.homeDisplayType.equalsIgnoreCase(text))
                return type;
        }
        // When nothing matches, the result falls back to DEFAULT. Null also lands here because
        // equalsIgnoreCase(null) is false, while empty text matches DEFAULT's own code.
        return DEFAULT;
    }
}
