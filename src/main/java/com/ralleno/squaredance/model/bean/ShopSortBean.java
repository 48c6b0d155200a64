package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the shop category list.
 */
public class ShopSortBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Numeric text; the shop parses it with Integer.valueOf.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
