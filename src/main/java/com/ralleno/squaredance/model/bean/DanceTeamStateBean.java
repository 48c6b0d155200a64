package com.ralleno.squaredance.model.bean;

/**
 * Reply of getMyTeamStatus: the user's team state and team.
 */
public class DanceTeamStateBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * status picks the state the team screen shows ("1" means no team); teamID is null when the
     * user has no team.
     */
    public static class DataBean {

        private String status;
        private String teamID;

        public String getStatus() {
            return status;
        }

        public String getTeamID() {
            return teamID;
        }
    }
}
