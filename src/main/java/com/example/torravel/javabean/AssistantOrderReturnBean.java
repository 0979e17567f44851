/*
 * Describes one sales-return order with all eleven attributes held as strings, including ids,
 * dates, amounts and a status. The constructor sets every field to an empty string, so each getter
 * returns "" rather than null until a setter stores something else. Setters accept null and do not
 * check format, so a field can still become null after construction.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

public class AssistantOrderReturnBean  implements Serializable{

    private String customerName;
    private String billType;
    private String groupId;
    private String offsetArrears;
    private String customerId;
    private String description;
    /**
     * The date is text in whatever format the setter received; nothing here parses or orders it.
     */
    private String billDate;
    /**
     * The amount is text; parse it before any arithmetic, and expect "" when nothing was set.
     */
    private String totalAmount;
    private String goodsOutOrderReturnId;
    private String mobileNumber;
    private String orderStatus;



    /**
     * Declared explicitly, so the class keeps a public no-argument constructor; without these
     * assignments every unset field would be null instead of "".
     */
    public AssistantOrderReturnBean()
    {
        customerName="";
        billType="";
        groupId="";
        offsetArrears="";
        customerId="";
        description="";
        billDate="";
        totalAmount="";
        goodsOutOrderReturnId="";
        mobileNumber="";
        orderStatus="";


    }
    public String getBillDate() {
        return billDate;
    }

    public String getBillType() {
        return billType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public String getGoodsOutOrderReturnId() {
        return goodsOutOrderReturnId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOffsetArrears() {
        return offsetArrears;
    }

    public String getOrderStatus() {
        return orderStatus;
    }



    public String getTotalAmount() {
        return totalAmount;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGoodsOutOrderReturnId(String goodsOutOrderReturnId) {
        this.goodsOutOrderReturnId = goodsOutOrderReturnId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOffsetArrears(String offsetArrears) {
        this.offsetArrears = offsetArrears;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }



    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
