/*
 * Plain mutable holder for an app's display name, its name on the server and an integer version.
 * It has getters and setters, no validation, and unlike AppStatus it is not Serializable.
 */
package com.galterix.generalappnew.data.model;

public class AppLevelSettings {
    private String appName;
    private String appNameInServer;
    /**
     * An int that defaults to 0, whereas AppStatus stores its version as a String.
     */
    private int appVersion;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppNameInServer() {
        return appNameInServer;
    }

    public void setAppNameInServer(String appNameInServer) {
        this.appNameInServer = appNameInServer;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }
}
