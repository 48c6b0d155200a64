package com.ralleno.squaredance.model.bean;

/**
 * Reply of the team slogan request; the slogan is the team notice.
 */
public class SloganBean {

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

        private String teamNotice;

        public String getTeamNotice() {
            return teamNotice;
        }

        public void setTeamNotice(String teamNotice) {
            this.teamNotice = teamNotice;
        }
    }
}
