/*
 * Holds a team's current details for the edit form: name, slogan, cover path and location. All of
 * them are text and there are no setters, so edits are not written back into this object.
 */
package com.ralleno.squaredance.model.bean;

/**
 * Reply of editDanceTeam: the team's current details, shown before they are edited.
 */
public class GetEditTeam {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * teamCover is a path under MyConstants.IMGHOST.
     */
    public static class DataBean {

        private String teamName;
        private String teamSlogan;
        private String teamCover;
        /**
         * The location comes in four parts, area, province, city and region, each a separate text
         * field.
         */
        private String area;
        private String province;
        private String city;
        private String region;

        public String getTeamName() {
            return teamName;
        }

        public String getTeamSlogan() {
            return teamSlogan;
        }

        public String getTeamCover() {
            return teamCover;
        }

        public String getArea() {
            return area;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getRegion() {
            return region;
        }
    }
}
