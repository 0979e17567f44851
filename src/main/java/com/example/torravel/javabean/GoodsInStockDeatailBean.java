package com.example.torravel.javabean;

import java.io.Serializable;

/**
 * One movement in an item's stock history (goodsstocktake/get-single-goods-stocktake-detail-v380,
 * "detailList"): the bill it came from (billId and type: sale, purchase, their returns,
 * stocktake, loss, adjustment, transfer), the quantity it moved, who made it and when, and
 * whether it was revoked (status other than 0).
 */
public class GoodsInStockDeatailBean implements Serializable {

    private long billId;
    private int type;
    /**
     * Test against 0, not against 1: any non-zero status counts as revoked.
     */
    private int status;
    /**
     * A double, so fractional quantities fit; sums need rounding before display, e.g. 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double quantity;
    /**
     * A long whose unit this class does not fix; 0 until set.
     */
    private long createDate;
    private String userId;
    private String userName;

    public long getBillId() {
        return billId;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
