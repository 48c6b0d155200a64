/*
 * Holds the list of dance sorts. Each DataBean is one sort's id, title and picture path, all held
 * as text and read-only once parsed.
 */
package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getSquaresortList: the dance sorts with their pictures.
 */
public class GetSortBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
