package com.example.torravel.javabean;

/**
 * Reply data of user/create-store: the new store and the group it belongs to.
 */
public class CreateNewStoreBean {

    private String storeId;
    /**
     * A String here but a long in CreateNewUserBean; convert one before comparing group ids.
     */
    private String groupId;
    private String name;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
