/*
 * Holds one home banner's image, the page it opens and its share text. Being Serializable, it can
 * be passed in an Intent or Bundle extra.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
/**
 * 首页横幅：图片、点开的网页与分享
 */
public class BannerBean implements Serializable {
    /**
     * All fields are Strings that read null when unset, so callers check before loading an image
     * or opening a page.
     */
    private String imageUrl;
    private String webUrl;
    private String appContent;
    private String shareTitle;
    private String shareUrl;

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
}
