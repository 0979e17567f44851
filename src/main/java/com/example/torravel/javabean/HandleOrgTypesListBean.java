/*
 * Pairs a property id and name with a selection flag that starts false. Under JavaBeans naming the
 * flag is the property selected, read through isSelected() and written through setSelected().
 */
package com.example.torravel.javabean;

public class HandleOrgTypesListBean {

    private String propertyIdStr;
    private String propertyName;
    private boolean isSelected;

    public String getPropertyIdStr() {
        return propertyIdStr;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyIdStr(String propertyIdStr) {
        this.propertyIdStr = propertyIdStr;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
