package com.ralleno.squaredance.model.bean;

/**
 * Reply of the medal query: the user's rank level and the other medal levels.
 */
public class MedalBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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

        public void setRanklevel(int ranklevel) {
            this.ranklevel = ranklevel;
        }

        public String getShareLevel() {
            return shareLevel;
        }

        public void setShareLevel(String shareLevel) {
            this.shareLevel = shareLevel;
        }

        public String getLoginLevel() {
            return loginLevel;
        }

        public void setLoginLevel(String loginLevel) {
            this.loginLevel = loginLevel;
        }

        public String getUploadLevel() {
            return uploadLevel;
        }

        public void setUploadLevel(String uploadLevel) {
            this.uploadLevel = uploadLevel;
        }

        public String getDaren() {
            return daren;
        }

        public void setDaren(String daren) {
            this.daren = daren;
        }
    }
}
