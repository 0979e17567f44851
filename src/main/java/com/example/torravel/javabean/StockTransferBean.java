/*
 * Serializable summary of one stock transfer between two stores: the transfer id and date, the
 * source item and store, the destination store, the item name and an int status. Only the source
 * item id is kept, and the destination item id is not. Numeric fields default to 0 and names to
 * null, with no derived values, so a maintainer adding fields only has to keep the getter and
 * setter pairs in step.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

public class StockTransferBean implements Serializable {
     /**
      * Held as a long; nothing in this class converts or formats it.
      */
     private long allocateDate;
     private long allocateId;
     private long fromItemId;
     private long fromStoreId;
     private String fromStoreName;
     private String itemName;
     /**
      * Plain int with default 0; its codes are not interpreted here.
      */
     private int status;
     private long toStoreId;
     private String toStoreName;

    public long getAllocateDate() {
        return allocateDate;
    }

    public long getAllocateId() {
        return allocateId;
    }

    public long getFromItemId() {
        return fromItemId;
    }

    public long getFromStoreId() {
        return fromStoreId;
    }

    public String getFromStoreName() {
        return fromStoreName;
    }

    public String getItemName() {
        return itemName;
    }

    public int getStatus() {
        return status;
    }

    public long getToStoreId() {
        return toStoreId;
    }

    public String getToStoreName() {
        return toStoreName;
    }

    public void setAllocateDate(long allocateDate) {
        this.allocateDate = allocateDate;
    }

    public void setAllocateId(long allocateId) {
        this.allocateId = allocateId;
    }

    public void setFromItemId(long fromItemId) {
        this.fromItemId = fromItemId;
    }

    public void setFromStoreId(long fromStoreId) {
        this.fromStoreId = fromStoreId;
    }

    public void setFromStoreName(String fromStoreName) {
        this.fromStoreName = fromStoreName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToStoreId(long toStoreId) {
        this.toStoreId = toStoreId;
    }

    public void setToStoreName(String toStoreName) {
        this.toStoreName = toStoreName;
    }
}
