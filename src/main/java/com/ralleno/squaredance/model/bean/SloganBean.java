package com.ralleno.squaredance.model.bean;

/**
 * Reply of the team slogan request; the slogan is the team notice.
 */
public class SloganBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String teamNotice;

        public String getTeamNotice() {
            return teamNotice;
        }
    }
}
