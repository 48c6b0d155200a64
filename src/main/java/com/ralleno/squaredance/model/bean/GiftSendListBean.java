package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the gifts a video or course received.
 */
public class GiftSendListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One gift with the number received. imgurl is empty for flowers.
     */
    public static class DataBean {

        private String giftsname;
        private String giftamount;
        private String imgurl;

        public String getGiftsname() {
            return giftsname;
        }

        public String getGiftamount() {
            return giftamount;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}
