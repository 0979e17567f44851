/*
 * Records the binding between a store and a chain company and is serializable so it can be passed
 * whole. Ids come in two forms: the company id is a string and the others are long values. The
 * bind and unbind times are strings stored as received, and nothing parses or checks any field.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

public class ChainCompanyBean implements Serializable {

    private String chainCompanyId;

    private String chainCompanyName;

    private long   groupId;

    private long   storeId;

    private String bindTime;

    private long   chainStoreId;

    /**
     * Null until set, so a record with no unbind time reads as null, not as an empty string.
     */
    private String unBindTime;

    /**
     * An int whose values this class does not define; it defaults to 0.
     */
    private int    chainStatus;

    public String getBindTime() {
        return bindTime;
    }

    public String getChainCompanyId() {
        return chainCompanyId;
    }

    public String getChainCompanyName() {
        return chainCompanyName;
    }

    public int getChainStatus() {
        return chainStatus;
    }

    public long getChainStoreId() {
        return chainStoreId;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getStoreId() {
        return storeId;
    }

    public String getUnBindTime() {
        return unBindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public void setChainCompanyId(String chainCompanyId) {
        this.chainCompanyId = chainCompanyId;
    }

    public void setChainCompanyName(String chainCompanyName) {
        this.chainCompanyName = chainCompanyName;
    }

    public void setChainStatus(int chainStatus) {
        this.chainStatus = chainStatus;
    }

    public void setChainStoreId(long chainStoreId) {
        this.chainStoreId = chainStoreId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public void setUnBindTime(String unBindTime) {
        this.unBindTime = unBindTime;
    }
}
