package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the user's exchanged goods, one page at a time.
 */
public class HaveBuyBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getOrderpoint() {
            return orderpoint;
        }

        public void setOrderpoint(String orderpoint) {
            this.orderpoint = orderpoint;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
