package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getMcWeeksign: the week of sign-ins on the dance device.
 */
public class GetMcWeekBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * sign is 1 when today is signed already. weeksign lists the signed days of this week.
     */
    public static class DataBean {

        private String integral;
        private String totalNum;
        private int sign;
        private int level_id;
        private List<GetWeekBean.DataBean.WeeksignBean> weeksign;

        public String getIntegral() {
            return integral;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public int getSign() {
            return sign;
        }

        public int getLevel_id() {
            return level_id;
        }

        public List<GetWeekBean.DataBean.WeeksignBean> getWeeksign() {
            return weeksign;
        }
    }
}
