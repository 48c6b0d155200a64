/*
 * Holds the goods of the points shop as a list, each DataBean giving the item's id, name,
 * thumbnail, point price, stock and sales count.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the goods list of the points shop.
 */
public class NearRecommandBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String goodsName;
        private String thumb;
        /**
         * Price in points.
         */
        private String point;
        /**
         * Stock and sales are numeric text; parse them before use, e.g. "0" parses to 0, while a
         * value the reply omits is null.
         */
        private String inventory;
        private String saleNum;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getThumb() {
            return thumb;
        }

        public String getPoint() {
            return point;
        }

        public String getInventory() {
            return inventory;
        }

        public String getSaleNum() {
            return saleNum;
        }
    }
}
