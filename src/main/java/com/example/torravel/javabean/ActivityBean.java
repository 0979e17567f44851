/*
 * Holds one activity pop-up's image, web page, share text and time window as plain fields with
 * getters and setters. Being Serializable, it can be placed in an Intent or Bundle extra.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
/**
 * 活动弹窗：图片、网页、分享与起止时间
 */
public class ActivityBean implements Serializable {
    /**
     * String fields that are never set read as null, so callers check them before loading an image
     * or opening a page.
     */
    private String imageUrl;
    private String webUrl;
    private String appContent;
    private String shareTitle;
    private String shareUrl;
    /**
     * startTime and endTime are plain longs that read 0 when unset. Nothing here compares them, so
     * ordering is up to the caller.
     */
    private long startTime;
    private long endTime;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getAppContent() {
        return appContent;
    }

    public void setAppContent(String appContent) {
        this.appContent = appContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
