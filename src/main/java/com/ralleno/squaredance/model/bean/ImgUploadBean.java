package com.ralleno.squaredance.model.bean;

/**
 * Reply of an image upload: the server path of the stored image.
 */
public class ImgUploadBean {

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
