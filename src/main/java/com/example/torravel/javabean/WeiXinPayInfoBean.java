/*
 * Plain holder for the eight strings of a WeChat Pay order prepared by the server; it only stores
 * them and leaves all checking and signing to other code.
 */
package com.example.torravel.javabean;

/**
 * The WeChat Pay order the server prepared, in the fields a PayReq takes.
 */
public class WeiXinPayInfoBean {

    private String appid;
    private String partnerid;
    /**
     * Field names mix underscores and camel case, and each accessor copies its field name, for
     * example getPrepay_id; any mapping that matches on these names depends on that exact
     * spelling.
     */
    private String prepay_id;
    private String out_trade_no;
    private String nonceStr;
    /**
     * Held as a string, like every field here, so no number parsing happens in this bean.
     */
    private String timeStamp;
    private String packageValue;
    /**
     * Stored exactly as received; nothing in this class computes or verifies it.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
