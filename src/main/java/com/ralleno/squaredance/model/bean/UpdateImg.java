package com.ralleno.squaredance.model.bean;

/**
 * Reply of the team head image upload: the url of the stored image.
 */
public class UpdateImg {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}
