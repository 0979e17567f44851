package com.example.torravel.javabean;

/**
 * One VIP feature shown on the store-VIP screen: its name and what it offers.
 */
public class VipTipBean {

    private String name;
    private String description;

    /**
     * No-argument constructor for filling the bean field by field with the setters; both fields
     * stay null until set.
     */
    public VipTipBean() {
    }

    public VipTipBean(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
