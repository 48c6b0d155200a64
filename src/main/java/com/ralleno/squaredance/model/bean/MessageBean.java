/*
 * Carries the unread message counts of one reply; the DataBean behind getData holds five separate
 * counts, each read through its own getter.
 */
package com.ralleno.squaredance.model.bean;

/**
 * Reply of the unread message counts; every count is numeric text.
 */
public class MessageBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each count stays text, so a caller must parse it, e.g. Integer.parseInt("3") gives 3; a
         * count the reply leaves out is null.
         */
        private String sNum;
        private String tNum;
        private String uNum;
        private String lNum;
        private String userNum;

        public String getSNum() {
            return sNum;
        }

        public String getTNum() {
            return tNum;
        }

        public String getUNum() {
            return uNum;
        }

        public String getLNum() {
            return lNum;
        }

        public String getUserNum() {
            return userNum;
        }
    }
}
