package com.ralleno.squaredance.model.bean;

/**
 * Reply with the details of one goods of the credit shop.
 */
public class GoodsInfoBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * goodsImages holds the picture paths joined with commas; point is the price in credits.
     */
    public static class DataBean {

        private String id;
        private String goodsName;
        private String goodsImages;
        private String saleNum;
        private String inventory;
        private String desc;
        private String notes;
        private String point;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImages() {
            return goodsImages;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public String getInventory() {
            return inventory;
        }

        public String getDesc() {
            return desc;
        }

        public String getNotes() {
            return notes;
        }

        public String getPoint() {
            return point;
        }
    }
}
