/*
 * Holds the result of a daily check-in: code and message, streak and total counts, a ranking of
 * check-ins, per-day entries (seven in the sample) and optional activity fields. The outer class
 * and both nested classes are Serializable, so the whole tree can be written with Java
 * serialization as long as the list implementations are serializable too. The nested classes have
 * only argument constructors, so code building them by hand must supply every constructor value.
 */
package com.example.torravel.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * Field names match the sample's keys, including underscored ones such as activity_image and
 * web_url, and none has an initializer.
 */
public class DailyAttendBean implements Serializable {

    /**
     * errorMsg : 今日签到成功,好评有机豆 + 2.0(累计连续签到1天,再连续签到1天,有惊喜!)
     * activity_image :
     * errorCode : 0
     * attendRank : [{"name":"","attendTime":"2018-03-01 10:42:04","bouns":"20.0"},{"name":"","attendTime":"2018-03-01 10:42:42","bouns":"10.0"}]
     * dayAmount : 2
     * attendUrl :
     * activity_type : 1
     * continuousAttend : 1
     * app_content : 测试内容
     * weekAttend : [{"date":"2018-3-1","bouns":"4.0","attend":true,"week":"周四"},{"date":"2018-3-2","bouns":"","attend":false,"week":"周五"},{"date":"2018-3-3","bouns":"","attend":false,"week":"周六"},{"date":"2018-3-4","bouns":"","attend":false,"week":"周日"},{"date":"2018-3-5","bouns":"","attend":false,"week":"周一"},{"date":"2018-3-6","bouns":"","attend":false,"week":"周二"},{"date":"2018-3-7","bouns":"","attend":false,"week":"周三"}]
     * attendFlag : 1
     * totalAttend : 1
     * web_url :
     * totalAttendBouns : 4.0
     */

    private String errorMsg;
    private String activity_image;
    private int errorCode;
    private int dayAmount;
    private String attendUrl;
    private int activity_type;
    private int continuousAttend;
    private String app_content;
    private int attendFlag;
    private int totalAttend;
    private String web_url;
    /**
     * A double total, while each per-day and ranking bonus is a String; in the sample the only
     * attended day's bouns "4.0" equals this total of 4.0.
     */
    private double totalAttendBouns;
    /**
     * Null until set, like weekAttend; both setters store the caller's list reference without
     * copying.
     */
    private List<AttendRankBean> attendRank;
    private List<WeekAttendBean> weekAttend;
    /**
     * Not present in the sample; it stays 0 unless set.
     */
    private long attendStreamId;

    public long getAttendStreamId() {
        return attendStreamId;
    }

    public void setAttendStreamId(long attendStreamId) {
        this.attendStreamId = attendStreamId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getActivity_image() {
        return activity_image;
    }

    public void setActivity_image(String activity_image) {
        this.activity_image = activity_image;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getDayAmount() {
        return dayAmount;
    }

    public void setDayAmount(int dayAmount) {
        this.dayAmount = dayAmount;
    }

    public String getAttendUrl() {
        return attendUrl;
    }

    public void setAttendUrl(String attendUrl) {
        this.attendUrl = attendUrl;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public int getContinuousAttend() {
        return continuousAttend;
    }

    public void setContinuousAttend(int continuousAttend) {
        this.continuousAttend = continuousAttend;
    }

    public String getApp_content() {
        return app_content;
    }

    public void setApp_content(String app_content) {
        this.app_content = app_content;
    }

    public int getAttendFlag() {
        return attendFlag;
    }

    public void setAttendFlag(int attendFlag) {
        this.attendFlag = attendFlag;
    }

    public int getTotalAttend() {
        return totalAttend;
    }

    public void setTotalAttend(int totalAttend) {
        this.totalAttend = totalAttend;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public double getTotalAttendBouns() {
        return totalAttendBouns;
    }

    public void setTotalAttendBouns(double totalAttendBouns) {
        this.totalAttendBouns = totalAttendBouns;
    }

    public List<AttendRankBean> getAttendRank() {
        return attendRank;
    }

    public void setAttendRank(List<AttendRankBean> attendRank) {
        this.attendRank = attendRank;
    }

    public List<WeekAttendBean> getWeekAttend() {
        return weekAttend;
    }

    public void setWeekAttend(List<WeekAttendBean> weekAttend) {
        this.weekAttend = weekAttend;
    }

    /**
     * One ranking row of name, time and bonus; bouns stays a String such as "20.0", so sorting or
     * summing by it needs parsing.
     */
    public static class AttendRankBean implements Serializable {
        /**
         * name :
         * attendTime : 2018-03-01 10:42:04
         * bouns : 20.0
         */

        private String name;
        private String attendTime;
        private String bouns;
        /**
         * Not set by the constructor and absent from the sample, so it stays null until setPicUrl
         * is called.
         */
        private String picUrl;

        /**
         * Parameter order is (name, bouns, attendTime), which differs from the field order, so
         * swapping the last two arguments stores the time as the bonus without any error.
         */
        public AttendRankBean(String name, String bouns, String attendTime) {
            this.name = name;
            this.bouns = bouns;
            this.attendTime = attendTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAttendTime() {
            return attendTime;
        }

        public void setAttendTime(String attendTime) {
            this.attendTime = attendTime;
        }

        public String getBouns() {
            return bouns;
        }

        public void setBouns(String bouns) {
            this.bouns = bouns;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /**
     * One day of the week strip; the sample has seven, with attend true and bouns "4.0" only on
     * the first and attend false with an empty bouns on the rest.
     */
    public static class WeekAttendBean implements Serializable {
        /**
         * date : 2018-3-1
         * bouns : 4.0
         * attend : true
         * week : 周四
         */

        private String date;
        private String bouns;
        private boolean attend;
        private String week;

        /**
         * Arguments come as (week, attend, date, bouns); to match the sample, an unattended day
         * takes attend false and bouns "" rather than null.
         */
        public WeekAttendBean(String week, boolean attend, String date, String bouns) {
            this.week = week;
            this.attend = attend;
            this.date = date;
            this.bouns = bouns;

        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getBouns() {
            return bouns;
        }

        public void setBouns(String bouns) {
            this.bouns = bouns;
        }

        public boolean isAttend() {
            return attend;
        }

        public void setAttend(boolean attend) {
            this.attend = attend;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }
    }
}
