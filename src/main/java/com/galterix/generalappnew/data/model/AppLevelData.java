package com.galterix.generalappnew.data.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * What the server sends for an app: its screens and status and, in the direct format, every
 * screen's data keyed by screen name.
 */
public class AppLevelData implements Serializable {
    /**
     * Fixed, so a serialized copy still reads back after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
    private List<Screen> screens;
    private AppStatus appStatus;
    /**
     * Keyed by screen name; values stay untyped Objects, so each reader has to cast them.
     */
    private Map<String, Object> data;

    public List<Screen> getScreens() {
        return screens;
    }

    public AppStatus getAppStatus() {
        return appStatus;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
