package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of the music keyword list used for search suggestions.
 */
public class MusicWordsVerCodeBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
