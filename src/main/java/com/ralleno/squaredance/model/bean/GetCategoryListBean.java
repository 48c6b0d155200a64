package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the categories of a goods or dance sort.
 */
public class GetCategoryListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public static class DataBean {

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
