/*
 * Holds a check-in sharing response: result fields such as status, code and message, counts and
 * ids, a flag for whether today is already checked in, and a nested config with the activity's
 * date range and type. Accessors only store and return values. Config is null until setConfig
 * runs, so reading its dates needs a null check first.
 */
package com.example.torravel.javabean;

public class AttendShareInfoBean {

    private ConfigBean config;
    private String message;
    private double amount;
    private int status;
    private String code;
    private long attendStreamId;
    private int dayAmount;
    /**
     * The field is named isTodayAttend, but its accessors are isTodayAttend() and
     * setTodayAttend(), so JavaBeans introspection exposes it as a property called todayAttend,
     * not isTodayAttend.
     */
    private boolean isTodayAttend;
    /**
     * The underscore name is kept in the accessors too, as getActivity_image and
     * setActivity_image.
     */
    private String activity_image;

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getAttendStreamId() {
        return attendStreamId;
    }

    public void setAttendStreamId(long attendStreamId) {
        this.attendStreamId = attendStreamId;
    }

    public int getDayAmount() {
        return dayAmount;
    }

    public void setDayAmount(int dayAmount) {
        this.dayAmount = dayAmount;
    }

    public boolean isTodayAttend() {
        return isTodayAttend;
    }

    public void setTodayAttend(boolean todayAttend) {
        isTodayAttend = todayAttend;
    }

    public String getActivity_image() {
        return activity_image;
    }

    public void setActivity_image(String activity_image) {
        this.activity_image = activity_image;
    }

    /**
     * Static nested, so it can be built and filled on its own before being passed to setConfig;
     * its date range is two long values, with no check that start comes before end.
     */
    public static class ConfigBean {

        private long startDate;
        private long endDate;
        private String introduction;
        private int type;
        private int activityStatus;

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getActivityStatus() {
            return activityStatus;
        }

        public void setActivityStatus(int activityStatus) {
            this.activityStatus = activityStatus;
        }
    }
}
