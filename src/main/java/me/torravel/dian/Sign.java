/*
 * Holds one SIGN row: storeId is the text primary key and sign is its optional value. SignDao
 * reads and writes these fields through the getters, setters and the two-argument constructor.
 */
package me.torravel.dian;

/**
 * Entity mapped to table SIGN.
 */
public class Sign {

    private String storeId;
    private String sign;

    public Sign() {
    }
    public String getSign() {
        return sign;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public Sign(String storeId) {
        this.storeId = storeId;
    }

    public Sign(String storeId, String sign) {
        this.storeId = storeId;
        this.sign = sign;
    }

}
