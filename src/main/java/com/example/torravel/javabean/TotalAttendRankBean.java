/*
 * Holds an attendance ranking response: an int errorCode, an errorMsg and a TotalRankBean.
 * TotalRankBean holds a rankList of RankListBean rows and one selfRank of type SelfRankBean. The
 * two row types declare the same six fields but are separate classes, so one can't be assigned to
 * the other and data moves between them field by field. Everything is stored as given, with rank
 * and totalAttendBouns as Strings and the counts as ints.
 */
package com.example.torravel.javabean;

import java.util.List;

public class TotalAttendRankBean {


    /**
     * errorCode : 0
     * errorMsg :
     * totalRank : {"rankList":[{"rank":"10000","continuousAttend":1,"totalAttend":1,"totalAttendBouns":"40"}],"selfRank":{"rank":"暂无","continuousAttend":0,"totalAttend":15,"totalAttendBouns":"40"}}
     */

    private int errorCode;
    private String errorMsg;
    /**
     * Null until set; callers reach rankList and selfRank only through it.
     */
    private TotalRankBean totalRank;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public TotalRankBean getTotalRank() {
        return totalRank;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setTotalRank(TotalRankBean totalRank) {
        this.totalRank = totalRank;
    }

    public static class TotalRankBean {
        /**
         * rankList : [{"rank":"10000","continuousAttend":1,"totalAttend":1,"totalAttendBouns":"40"}]
         * selfRank : {"rank":"暂无","continuousAttend":0,"totalAttend":15,"totalAttendBouns":"40"}
         */

        private SelfRankBean selfRank;
        /**
         * Kept in whatever order the list holds, since nothing sorts it. rank is a String, so
         * sorting by it as text would put "10000" before "2".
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
         * The caller's own standing; unlike RankListBean, it has only the implicit no-argument
         * constructor.
         */
        public static class SelfRankBean {
            /**
             * rank : 暂无
             * continuousAttend : 0
             * totalAttend : 15
             * totalAttendBouns : 40
             */

            private String rank;
            /**
             * name and picUrl have no key in the sample, so they stay null unless set.
             */
            private String name;
            /**
             * In the sample selfRank, continuousAttend is 0 while totalAttend is 15; the two
             * counts are set independently, and nothing here ties them.
             */
            private int continuousAttend;
            private int totalAttend;
            /**
             * A String ("40" in the sample) while totalAttend is an int, so adding bonuses needs a
             * parse first. Integer.parseInt throws NumberFormatException on empty or non-numeric
             * text.
             */
            private String totalAttendBouns;
            private String picUrl;

            public int getContinuousAttend() {
                return continuousAttend;
            }

            public String getName() {
                return name;
            }

            public String getPicUrl() {
                return picUrl;
            }

            /**
             * rank is text, and the sample selfRank holds a non-numeric value there, so code
             * reading it as a number must handle that case.
             */
            public String getRank() {
                return rank;
            }

            public int getTotalAttend() {
                return totalAttend;
            }

            public String getTotalAttendBouns() {
                return totalAttendBouns;
            }

            public void setContinuousAttend(int continuousAttend) {
                this.continuousAttend = continuousAttend;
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

            public void setTotalAttend(int totalAttend) {
                this.totalAttend = totalAttend;
            }

            public void setTotalAttendBouns(String totalAttendBouns) {
                this.totalAttendBouns = totalAttendBouns;
            }
        }

        public static class RankListBean {
            /**
             * Fills five fields; picUrl is not a parameter, so it stays null until setPicUrl is
             * called. Declaring this constructor removes the implicit no-argument one, so new
             * RankListBean() does not compile.
             */
            public RankListBean(String rank, String name, int continuousAttend, int totalAttend, String totalAttendBouns) {
                this.rank = rank;
                this.name = name;
                this.continuousAttend = continuousAttend;
                this.totalAttend = totalAttend;
                this.totalAttendBouns = totalAttendBouns;
            }

            /**
             * rank : 10000
             * continuousAttend : 1
             * totalAttend : 1
             * totalAttendBouns : 40
             */

            private String rank;
            private String name;
            private int continuousAttend;
            private int totalAttend;
            private String totalAttendBouns;
            private String picUrl;

            public int getContinuousAttend() {
                return continuousAttend;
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

            public int getTotalAttend() {
                return totalAttend;
            }

            public String getTotalAttendBouns() {
                return totalAttendBouns;
            }

            public void setContinuousAttend(int continuousAttend) {
                this.continuousAttend = continuousAttend;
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

            public void setTotalAttend(int totalAttend) {
                this.totalAttend = totalAttend;
            }

            public void setTotalAttendBouns(String totalAttendBouns) {
                this.totalAttendBouns = totalAttendBouns;
            }
        }
    }
}
