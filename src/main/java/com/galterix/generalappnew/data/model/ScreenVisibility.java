/*
 * Names the six visibility codes a screen can have, each stored as lowercase text. Unlike the
 * other enums here, it has no fromString lookup.
 */
package com.galterix.generalappnew.data.model;

public enum ScreenVisibility {
    HOME("home"),
    MAIN("main"),
    TABS("tabs"),
    HIDDEN("hidden"),
    BELL_HIDDEN("bellhidden"),
    BELL("bell");

    private final String screenVisibility;

    ScreenVisibility(String screenVisibility) {
        this.screenVisibility = screenVisibility;
    }

    public String getScreenVisibility() {
        return screenVisibility;
    }
}
