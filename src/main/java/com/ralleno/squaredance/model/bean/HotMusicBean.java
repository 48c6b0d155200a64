package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the hot search words of the search screen.
 */
public class HotMusicBean {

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
