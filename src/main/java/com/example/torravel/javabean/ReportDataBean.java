/*
 * Holds one report row: a name, a unit, date text, an id, a type code, trade-type text, a quantity
 * and a selection flag. It is a plain Serializable holder with no logic or validation.
 */
package com.example.torravel.javabean;

import java.io.Serializable;

public class ReportDataBean implements Serializable {

    private String name;
    private String primaryUnit;
    private String date;
    private long dataId;
    /**
     * Stored as a long with no range check, so a value outside the listed codes is kept as given.
     */
    private long dataType;// 1=入库，2=销货，3=退货，4=报损,5出库,6转货，7盘点损益 ,8转出
    private String tradeType;
    /**
     * A double quantity allows fractions. The bean does not tie its sign to dataType.
     */
    private double quantity;
    /**
     * False by default; only setSelected changes it.
     */
    private boolean isSelected;

    public long getDataId() {
        return dataId;
    }

    public long getDataType() {
        return dataType;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getPrimaryUnit() {
        return primaryUnit;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getTradeType() {
        return tradeType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    public void setDataType(long dataType) {
        this.dataType = dataType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrimaryUnit(String primaryUnit) {
        this.primaryUnit = primaryUnit;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
