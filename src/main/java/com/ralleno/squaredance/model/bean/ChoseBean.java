package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getGoodsList: one page of goods of a category.
 */
public class ChoseBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One goods row. point is the price in credits; id is passed on as the GOODSDESINFO extra.
     */
    public static class DataBean {

        private String id;
        private String goodsName;
        private String thumb;
        private String inventory;
        private String saleNum;
        private String point;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getThumb() {
            return thumb;
        }

        public String getInventory() {
            return inventory;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public String getPoint() {
            return point;
        }
    }
}
