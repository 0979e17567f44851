/*
 * Wraps a reply as a status, a message and a DataBean, which in turn holds a CompanyInfoBean and
 * an ActivityInfoBean. Reading the banner means calling
 * getData().getActivityInfo().getBannerUrl(). Each level is null until set, so every step of that
 * chain needs a null check. Unlike most beans in this package, none of these classes is
 * Serializable.
 */
package com.example.torravel.javabean;

/**
 * Reply of dian/getRedPacket: status and message, with the red packet's activity and the company
 * that hands it out.
 */
public class RedPacketBean {

    /**
     * An int status; this class does not say which value means success.
     */
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private CompanyInfoBean companyInfo;
        private ActivityInfoBean activityInfo;

        public CompanyInfoBean getCompanyInfo() {
            return companyInfo;
        }

        public void setCompanyInfo(CompanyInfoBean companyInfo) {
            this.companyInfo = companyInfo;
        }

        public ActivityInfoBean getActivityInfo() {
            return activityInfo;
        }

        public void setActivityInfo(ActivityInfoBean activityInfo) {
            this.activityInfo = activityInfo;
        }
    }

    public static class CompanyInfoBean {

        private String companyName;
        /**
         * Kept as a String; the class does not load or check it.
         */
        private String logo;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }

    public static class ActivityInfoBean {

        /**
         * The only field of ActivityInfoBean, a String held as given.
         */
        private String bannerUrl;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }
    }
}
