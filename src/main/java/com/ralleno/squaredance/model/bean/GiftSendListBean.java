package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply listing the gifts a video or course received.
 */
public class GiftSendListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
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

        public void setGiftsname(String giftsname) {
            this.giftsname = giftsname;
        }

        public String getGiftamount() {
            return giftamount;
        }

        public void setGiftamount(String giftamount) {
            this.giftamount = giftamount;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }
    }
}
