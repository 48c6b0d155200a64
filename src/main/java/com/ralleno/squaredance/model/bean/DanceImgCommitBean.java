package com.ralleno.squaredance.model.bean;

/**
 * Reply of an image upload: data.imgurl is the stored path of the picture.
 */
public class DanceImgCommitBean {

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
