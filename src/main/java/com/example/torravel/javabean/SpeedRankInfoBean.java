/*
 * Models a ranking response: an errorCode and errorMsg pair plus a SpeedRankBean payload. The
 * payload holds one SelfRankBean for the caller's own entry and a list of RankListBean entries.
 * Both entry types carry the same four strings: rank, name, picUrl and attendTime. They differ
 * only in construction: SelfRankBean has the implicit no-argument constructor, while RankListBean
 * must be built with rank, name and attendTime and leaves picUrl null. Every reference field stays
 * null until set, so readers must check speedRank, selfRank and rankList before use.
 */
package com.example.torravel.javabean;

import java.util.List;

/**
 * 作用:排行榜的bean
 */

public class SpeedRankInfoBean {

    private int errorCode;
    private String errorMsg;
    /**
     * Null until setSpeedRank is called, regardless of errorCode.
     */
    private SpeedRankBean speedRank;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public SpeedRankBean getSpeedRank() {
        return speedRank;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setSpeedRank(SpeedRankBean speedRank) {
        this.speedRank = speedRank;
    }

    /**
     * Declared static, so instances need no enclosing SpeedRankInfoBean.
     */
    public static class SpeedRankBean {

        private SelfRankBean selfRank;
        /**
         * The setter stores the caller's list reference as is, so later changes to that list are
         * seen through getRankList.
         */
        private List<RankListBean> rankList;

        public List<RankListBean> getRankList() {
            return rankList;
        }

        public SelfRankBean getSelfRank() {
            return selfRank;
        }

        public void setRankList(List<RankListBean> rankList) {
            this.rankList = rankList;
        }

        public void setSelfRank(SelfRankBean selfRank) {
            this.selfRank = selfRank;
        }

        /**
         * Has the same fields as RankListBean but keeps the implicit no-argument constructor, so
         * it can be created empty and filled by setters.
         */
        public static class SelfRankBean {

            /**
             * The rank is kept as text, not as a number.
             */
            private String rank;
            private String name;
            private String picUrl;
            private String attendTime;

            public String getAttendTime() {
                return attendTime;
            }

            public String getName() {
                return name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getRank() {
                return rank;
            }

            public void setAttendTime(String attendTime) {
                this.attendTime = attendTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }
        }

        public static class RankListBean {

            private String rank;
            private String name;
            private String picUrl;
            private String attendTime;

            /**
             * Sets three of the four fields; picUrl stays null until setPicUrl is called.
             * Declaring this constructor also removes the implicit no-argument one.
             */
            public RankListBean(String rank, String name,  String attendTime){
                this.rank = rank;
                this.name = name;
                this.attendTime = attendTime;
            }

            public String getAttendTime() {
                return attendTime;
            }

            public String getName() {
                return name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getRank() {
                return rank;
            }

            public void setAttendTime(String attendTime) {
                this.attendTime = attendTime;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

        }
    }
}
