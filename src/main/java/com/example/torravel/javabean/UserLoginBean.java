/*
 * Carries the result of a login as plain data: a few user-level strings and an int flag, plus a
 * list of StoresBean records. Each StoresBean describes one store with its address names and
 * numeric codes, status, VIP period, role list and chain-company list. There is no logic here:
 * every getter returns the field as stored and every setter replaces it, so any list handed in or
 * out is the same object and changes through either side are shared. Unset references stay null
 * and unset numbers stay 0. The outer class and both nested record classes implement Serializable,
 * so the whole graph can go through Java serialization as long as every list element is
 * serializable too.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 登陆返回实体类
 */
public class UserLoginBean implements Serializable {
    private String screenName;
    private String companyId;
    private String firstName;
    /**
     * Declared as the concrete ArrayList rather than List, so setStores only accepts an ArrayList.
     * It stays null until that setter is called, and callers must check for null before iterating.
     */
    private ArrayList<StoresBean> stores;
    private String userId;
    private String portraitURL;
    /**
     * Kept apart from StoresBean.viewOwn, and nothing in this class links the two, so the
     * user-level value and each store's value may differ.
     */
    private int viewOwn;

    public String getCompanyId() {
        return companyId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPortraitURL() {
        return portraitURL;
    }

    public String getScreenName() {
        return screenName;
    }

    public ArrayList<StoresBean> getStores() {
        return stores;
    }

    public String getUserId() {
        return userId;
    }

    public int getViewOwn() {
        return viewOwn;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setPortraitURL(String portraitURL) {
        this.portraitURL = portraitURL;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setStores(ArrayList<StoresBean> stores) {
        this.stores = stores;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewOwn(int viewOwn) {
        this.viewOwn = viewOwn;
    }

    /**
     * One store entry of the login result. Each place name (city, county, province, town) is held
     * next to an int code, and nothing here checks that a code matches its name.
     */
    public static class StoresBean implements Serializable {
        private String addressId;
        private String city;
        private int cityCode;
        private String contactInfo;
        private String county;
        private int countyCode;
        private String name;
        private String ownNumber;
        private String province;
        private int provinceCode;
        private String storeId;
        private String street1;
        private String town;
        private int townCode;
        private int statusId;
        /**
         * Roles held in this store. The field is null when never set, so callers must guard before
         * iterating.
         */
        private List<UserStoreRoleBean> userStoreRole;
        private int viewOwn;
        private long groupId;
        private int isAdjustRepertory;
        /**
         * Creation time is kept as a raw long, while the VIP start and end dates below are kept as
         * strings, so any comparison between them needs parsing by the caller.
         */
        private long createDate;
        private int vipId;
        private String vipStartDate;
        private String vipEndDate;
        /**
         * vipAuditStatus, vipId and statusId are bare ints; no range is checked here.
         */
        private int vipAuditStatus;

        /**
         * These accessors sit above the field they use. The field is declared further down, which
         * Java allows for instance members.
         */
        public int getChangeOrderTimeEnable() {
            return changeOrderTimeEnable;
        }

        public void setChangeOrderTimeEnable(int changeOrderTimeEnable) {
            this.changeOrderTimeEnable = changeOrderTimeEnable;
        }

        private int changeOrderTimeEnable;

        public long getCreateDate() {
            return createDate;
        }

        public long getGroupId() {
            return groupId;
        }

        public int getIsAdjustRepertory() {
            return isAdjustRepertory;
        }

        /**
         * Reads isChain, declared just below; its setter, setIsChain, appears further down the
         * class.
         */
        public int getIsChain() {
            return isChain;
        }

        private int isChain;
        /**
         * Java serialization of a store only succeeds if each element placed here is itself
         * serializable, because the list is a non-transient field.
         */
        private List<ChainCompanyBean> chainCompanyBeanList;

        public List<ChainCompanyBean> getChainCompanyBeanList() {
            return chainCompanyBeanList;
        }

        public void setChainCompanyBeanList(List<ChainCompanyBean> chainCompanyBeanList) {
            this.chainCompanyBeanList = chainCompanyBeanList;
        }


        public int getVipAuditStatus() {
            return vipAuditStatus;
        }

        public void setVipAuditStatus(int vipAuditStatus) {
            this.vipAuditStatus = vipAuditStatus;
        }
        public int getVipId() {
            return vipId;
        }

        public void setVipId(int vipId) {
            this.vipId = vipId;
        }

        public String getVipStartDate() {
            return vipStartDate;
        }

        public void setVipStartDate(String vipStartDate) {
            this.vipStartDate = vipStartDate;
        }

        public String getVipEndDate() {
            return vipEndDate;
        }

        public void setVipEndDate(String vipEndDate) {
            this.vipEndDate = vipEndDate;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getCity() {
            return city;
        }

        public int getCityCode() {
            return cityCode;
        }

        public String getContactInfo() {
            return contactInfo;
        }

        public String getCounty() {
            return county;
        }

        public int getCountyCode() {
            return countyCode;
        }

        public String getName() {
            return name;
        }

        public String getOwnNumber() {
            return ownNumber;
        }

        public String getProvince() {
            return province;
        }

        public int getProvinceCode() {
            return provinceCode;
        }

        public int getStatusId() {
            return statusId;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStreet1() {
            return street1;
        }

        public String getTown() {
            return town;
        }

        public int getTownCode() {
            return townCode;
        }

        public List<UserStoreRoleBean> getUserStoreRole() {
            return userStoreRole;
        }

        public int getViewOwn() {
            return viewOwn;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityCode(int cityCode) {
            this.cityCode = cityCode;
        }

        public void setContactInfo(String contactInfo) {
            this.contactInfo = contactInfo;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public void setCountyCode(int countyCode) {
            this.countyCode = countyCode;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public void setIsAdjustRepertory(int isAdjustRepertory) {
            this.isAdjustRepertory = isAdjustRepertory;
        }

        public void setIsChain(int isChain) {
            this.isChain = isChain;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOwnNumber(String ownNumber) {
            this.ownNumber = ownNumber;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceCode(int provinceCode) {
            this.provinceCode = provinceCode;
        }

        public void setStatusId(int statusId) {
            this.statusId = statusId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStreet1(String street1) {
            this.street1 = street1;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public void setTownCode(int townCode) {
            this.townCode = townCode;
        }

        public void setUserStoreRole(List<UserStoreRoleBean> userStoreRole) {
            this.userStoreRole = userStoreRole;
        }

        public void setViewOwn(int viewOwn) {
            this.viewOwn = viewOwn;
        }

        /**
         * Holds one role name attached to a store entry.
         */
        public static class UserStoreRoleBean implements Serializable {
            private String roleName;

            /**
             * This is the only constructor, so the class has no no-argument constructor, and every
             * instance starts with the given name, which may be null.
             */
            public UserStoreRoleBean(String roleName) {
                this.roleName = roleName;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }
        }
    }
    public static class ActivityBean implements Serializable {


    }
}
