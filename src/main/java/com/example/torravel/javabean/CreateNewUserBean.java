/*
 * Holds the new user's identity, display data and the store created with it as plain fields filled
 * through setters, with no checks between them.
 */
package com.example.torravel.javabean;

/**
 * Reply data of a registration or first SMS login: the new user and the store created with it.
 */
public class CreateNewUserBean {

    private String userId;
    private String screenName;
    private String firstName;
    private String portraitURL;
    private String companyId;
    /**
     * storeId and companyId are strings, while groupId below is a primitive long, so comparing ids
     * across them needs a conversion.
     */
    private String storeId;
    /**
     * Defaults to 0 when the reply leaves it out, which cannot be told apart from a group id of 0.
     */
    private long groupId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPortraitURL() {
        return portraitURL;
    }

    public void setPortraitURL(String portraitURL) {
        this.portraitURL = portraitURL;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }
}
