/*
 * Stores an ID card reading as plain fields. Name, number, birth, gender, nation and location are
 * text, the portrait is base64 text, and there are int source and status codes.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * Real-name identity of a customer as read from an ID card; status 1 is verified.
 */
public class IdentityInfo implements Serializable {

    private String name;
    private String idCardNo;
    /**
     * birth is text as read, not a parsed date.
     */
    private String birth;
    private String gender;
    private String nation;
    private String location;
    /**
     * The portrait is base64 text. Decode it, for example with java.util.Base64, before showing it
     * as an image.
     */
    private String headImgBase64;
    /**
     * sourceType is an int code that reads 0 when absent. The bean gives it no meaning.
     */
    private int sourceType;
    /**
     * Primitive int defaulting to 0, so a bean whose status was never set does not count as
     * verified.
     */
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getHeadImgBase64() {
        return headImgBase64;
    }

    public void setHeadImgBase64(String headImgBase64) {
        this.headImgBase64 = headImgBase64;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
