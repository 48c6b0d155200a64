package com.ralleno.squaredance.model.bean;

/**
 * Reply of getMatchInfo: one match (大赛) with its rule text.
 */
public class MatchInfoBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The match fields of MatchListBean plus the rule shown by ActiveRuleActivity.
     */
    public static class DataBean extends MatchListBean.DataBean {

        private String rule;

        public String getRule() {
            return rule;
        }
    }
}
