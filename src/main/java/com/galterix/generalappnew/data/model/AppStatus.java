/*
 * Serializable pair of a version string and a change description, stored exactly as given.
 */
package com.galterix.generalappnew.data.model;

import java.io.Serializable;

public class AppStatus implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The version is text, so comparing it with an integer version such as AppLevelSettings'
     * appVersion needs parsing by the caller.
     */
    private String appVersion;
    private String changeDescription;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getChangeDescription() {
        return changeDescription;
    }

    public void setChangeDescription(String changeDescription) {
        this.changeDescription = changeDescription;
    }
}
