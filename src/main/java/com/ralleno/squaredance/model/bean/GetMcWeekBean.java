package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getMcWeeksign: the week of sign-ins on the dance device.
 */
public class GetMcWeekBean {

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

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
            this.sign = sign;
        }

        public int getLevel_id() {
            return level_id;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public List<GetWeekBean.DataBean.WeeksignBean> getWeeksign() {
            return weeksign;
        }

        public void setWeeksign(List<GetWeekBean.DataBean.WeeksignBean> weeksign) {
            this.weeksign = weeksign;
        }
    }
}
