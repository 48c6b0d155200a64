package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the user's exchanged goods, one page at a time.
 */
public class HaveBuyBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order. createTime is "yyyy-MM-dd HH:mm:ss"; orderpoint is the credits paid.
     */
    public static class DataBean {

        private String id;
        private String goodsName;
        private String thumb;
        private String orderpoint;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getThumb() {
            return thumb;
        }

        public String getOrderpoint() {
            return orderpoint;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
