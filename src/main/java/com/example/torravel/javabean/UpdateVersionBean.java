/*
 * Serializable reply of a version check: the version text, a URL, a content text and a flag for
 * whether the update is forced.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
/**
 * 版本检查的回复
 */
public class UpdateVersionBean implements Serializable {
    private String version;
    private String url;
    private String content;
    /**
     * Defaults to false when never set; its accessors are named isIsForced and setIsForced, so
     * accessor-based bean tools see a property called isForced.
     */
    private boolean isForced;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isIsForced() {
        return isForced;
    }

    public void setIsForced(boolean isForced) {
        this.isForced = isForced;
    }
}
