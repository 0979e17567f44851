/*
 * Holds display and sharing settings for a check-in screen: a time window as two long values, plus
 * image, web and share texts. No defaults exist beyond Java's own, so strings are null and times
 * are 0 until set.
 */
package com.example.torravel.javabean;

public class AttendInfoBean {

    /**
     * Nothing here requires startTime to come before endTime; a caller testing whether a moment
     * falls inside the window must compare against both values itself.
     */
    private long startTime;
    private long endTime;
    private String iconImageUrl;
    private String imageUrl;
    private String webUrl;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
