/*
 * Carries the parameters for requesting a Shanyan token, as the class comment says. appId and
 * appKey are fixed at construction, and the other eight strings stay null until their setters are
 * called. It is plain getters and setters with no computation; the request fields such as
 * timestamp, randoms and sign are filled in and read elsewhere.
 */
package com.example.torravel.javabean;

/**
 * 作用:获取获取闪验token需要的参数bean
 */

public class ShanyanInfoBean {

    private String appId;
    private String accessToken;
    private String telecom;
    private String timestamp;
    private String randoms;
    private String sign;
    private String version;
    private String appKey;
    private String phoneNum;
    private String device;
    /**
     * The only constructor, so every instance must be given appId and appKey, and the implicit
     * no-argument constructor is not available.
     */
    public ShanyanInfoBean(String appId,String appKey){
      this.appId=appId;
      this.appKey=appKey;

    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDevice() {
        return device;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getRandoms() {
        return randoms;
    }

    public String getSign() {
        return sign;
    }

    public String getTelecom() {
        return telecom;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setRandoms(String randoms) {
        this.randoms = randoms;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTelecom(String telecom) {
        this.telecom = telecom;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Prints all ten fields, appId and appKey first rather than in declaration order; fields never
     * set appear as 'null'.
     */
    @Override
    public String toString() {
        return "ShanyanInfoBean{" +
                "appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", telecom='" + telecom + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", randoms='" + randoms + '\'' +
                ", sign='" + sign + '\'' +
                ", version='" + version + '\'' +
                ", device='" + device + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                '}';
    }
}
