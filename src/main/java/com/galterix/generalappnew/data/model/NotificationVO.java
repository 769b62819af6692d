/*
 * Bundles a list of notification items with an update time as text, an update date, the source
 * content item and a banner flag, in a serializable mutable bean. Setters store the list and the
 * nested AppDataItemVO as given, and getters return them without copying. Serializing an instance
 * also serializes the list's elements and the nested item, so those must be serializable too.
 */
package com.galterix.generalappnew.data.model;

import java.io.Serializable;
import java.util.List;

import org.joda.time.LocalDate;

public class NotificationVO  implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<NotificationItemVO> notifications;
    /**
     * The update moment is kept twice: as free-text time and as a Joda LocalDate with no
     * time-of-day part. The setters do not keep the two in step.
     */
    private String updatedTime;
    private LocalDate updatedDate;
    /**
     * Reference to the content item as given; changes made through either holder are visible to
     * both.
     */
    private AppDataItemVO originalContent;
    private boolean showBottomBannerAd;

    public boolean isShowBottomBannerAd() {
        return showBottomBannerAd;
    }

    public void setShowBottomBannerAd(boolean showBottomBannerAd) {
        this.showBottomBannerAd = showBottomBannerAd;
    }

    public AppDataItemVO getOriginalContent() {
        return originalContent;
    }

    public void setOriginalContent(AppDataItemVO originalContent) {
        this.originalContent = originalContent;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(String updatedTime) {
        this.updatedTime = updatedTime;
    }

    public List<NotificationItemVO> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<NotificationItemVO> notifications) {
        this.notifications = notifications;
    }

    public LocalDate getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(LocalDate updatedDate) {
        this.updatedDate = updatedDate;
    }
}
