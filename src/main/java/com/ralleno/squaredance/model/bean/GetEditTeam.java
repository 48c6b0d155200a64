package com.ralleno.squaredance.model.bean;

/**
 * Reply of editDanceTeam: the team's current details, shown before they are edited.
 */
public class GetEditTeam {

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

    /**
     * teamCover is a path under MyConstants.IMGHOST.
     */
    public static class DataBean {

        private String teamName;
        private String teamSlogan;
        private String teamCover;
        private String area;
        private String province;
        private String city;
        private String region;

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String getTeamSlogan() {
            return teamSlogan;
        }

        public void setTeamSlogan(String teamSlogan) {
            this.teamSlogan = teamSlogan;
        }

        public String getTeamCover() {
            return teamCover;
        }

        public void setTeamCover(String teamCover) {
            this.teamCover = teamCover;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}
