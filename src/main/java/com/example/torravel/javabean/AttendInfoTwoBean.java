/*
 * Wraps a sign-in reply as an errorCode, a message and a nested DataBean. DataBean carries the
 * streak count and flags for today and yesterday.
 */
package com.example.torravel.javabean;

/**
 * Reply of the sign-in check: the error code and the user's sign-in streak.
 */
public class AttendInfoTwoBean {

    /**
     * A primitive int, so a reply without this field reads 0.
     */
    private int errorCode;
    private String message;
    /**
     * Null when the reply has no data object, so check getData() before reading the streak.
     */
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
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

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class DataBean {

        /**
         * A count held as an int; it reads 0 when absent.
         */
        private int continuousAttend;
        /**
         * Both flags default to false when the reply leaves them out.
         */
        private boolean todayAttend;
        private boolean yesterdayAttend;

        public int getContinuousAttend() {
            return continuousAttend;
        }

        public void setContinuousAttend(int continuousAttend) {
            this.continuousAttend = continuousAttend;
        }

        public boolean isTodayAttend() {
            return todayAttend;
        }

        public void setTodayAttend(boolean todayAttend) {
            this.todayAttend = todayAttend;
        }

        public boolean isYesterdayAttend() {
            return yesterdayAttend;
        }

        public void setYesterdayAttend(boolean yesterdayAttend) {
            this.yesterdayAttend = yesterdayAttend;
        }
    }
}
