/*
 * Models the shop banner reply as a list of DataBean entries, each holding only a picture address
 * in imgUrl.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the banner pictures of the shop.
 */
public class HotBeannerBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
