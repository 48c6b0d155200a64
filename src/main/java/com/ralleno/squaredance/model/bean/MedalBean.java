package com.ralleno.squaredance.model.bean;

/**
 * Reply of the medal query: the user's rank level and the other medal levels.
 */
public class MedalBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int ranklevel;
        private String shareLevel;
        private String loginLevel;
        private String uploadLevel;
        /**
         * "2" marks an officially certified teacher.
         */
        private String daren;

        public int getRanklevel() {
            return ranklevel;
        }

        public String getShareLevel() {
            return shareLevel;
        }

        public String getLoginLevel() {
            return loginLevel;
        }

        public String getUploadLevel() {
            return uploadLevel;
        }

        public String getDaren() {
            return daren;
        }
    }
}
