package com.ralleno.squaredance.model.bean;

/**
 * Reply of appBootStrap when the start page comes as an object: the API hosts, the version info
 * and the two start pages (the regular one and the one of the yingyongbao channel).
 */
public class AppSplashBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each part is null when the reply leaves it out.
     */
    public static class DataBean {

        private ApiInfoBean apiInfo;
        private AppinfoBean appinfo;
        private StartpageInfoBean startpageInfo;
        private TsstartpageInfoBean tsstartpageInfo;

        public ApiInfoBean getApiInfo() {
            return apiInfo;
        }

        public void setApiInfo(ApiInfoBean apiInfo) {
            this.apiInfo = apiInfo;
        }

        public AppinfoBean getAppinfo() {
            return appinfo;
        }

        public void setAppinfo(AppinfoBean appinfo) {
            this.appinfo = appinfo;
        }

        public StartpageInfoBean getStartpageInfo() {
            return startpageInfo;
        }

        public void setStartpageInfo(StartpageInfoBean startpageInfo) {
            this.startpageInfo = startpageInfo;
        }

        public TsstartpageInfoBean getTsstartpageInfo() {
            return tsstartpageInfo;
        }

        public void setTsstartpageInfo(TsstartpageInfoBean tsstartpageInfo) {
            this.tsstartpageInfo = tsstartpageInfo;
        }

        /**
         * Host addresses, without a trailing slash; the splash appends the paths.
         */
        public static class ApiInfoBean {

            private String apiUrl;
            private String imgUrl;
            private String videoUrl;
            private String shareUrl;
            private String shopsUrl;
            private String shopsPaySuccessUrl;
            private String helpUrl;
            private String masterUrl;

            public String getApiUrl() {
                return apiUrl;
            }

            public void setApiUrl(String apiUrl) {
                this.apiUrl = apiUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getShopsUrl() {
                return shopsUrl;
            }

            public void setShopsUrl(String shopsUrl) {
                this.shopsUrl = shopsUrl;
            }

            public String getShopsPaySuccessUrl() {
                return shopsPaySuccessUrl;
            }

            public void setShopsPaySuccessUrl(String shopsPaySuccessUrl) {
                this.shopsPaySuccessUrl = shopsPaySuccessUrl;
            }

            public String getHelpUrl() {
                return helpUrl;
            }

            public void setHelpUrl(String helpUrl) {
                this.helpUrl = helpUrl;
            }

            public String getMasterUrl() {
                return masterUrl;
            }

            public void setMasterUrl(String masterUrl) {
                this.masterUrl = masterUrl;
            }
        }

        /**
         * Version info. videosize is the upload limit for videos, as text (for example "300").
         */
        public static class AppinfoBean {

            private String androidVersion;
            private String androidupdateInfo;
            private String videosize;

            public String getAndroidVersion() {
                return androidVersion;
            }

            public void setAndroidVersion(String androidVersion) {
                this.androidVersion = androidVersion;
            }

            public String getAndroidupdateInfo() {
                return androidupdateInfo;
            }

            public void setAndroidupdateInfo(String androidupdateInfo) {
                this.androidupdateInfo = androidupdateInfo;
            }

            public String getVideosize() {
                return videosize;
            }

            public void setVideosize(String videosize) {
                this.videosize = videosize;
            }
        }

        /**
         * Regular start page. waitTime is a whole number of seconds as text; linkUrl may be empty.
         */
        public static class StartpageInfoBean {

            private String imgUrl;
            private String waitTime;
            private String linkUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getWaitTime() {
                return waitTime;
            }

            public void setWaitTime(String waitTime) {
                this.waitTime = waitTime;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }

        /**
         * Start page of the yingyongbao channel. A yx of "2" tells SplashActivity to use this one.
         */
        public static class TsstartpageInfoBean {

            private String imgUrl;
            private String waitTime;
            private String yx;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getWaitTime() {
                return waitTime;
            }

            public void setWaitTime(String waitTime) {
                this.waitTime = waitTime;
            }

            public String getYx() {
                return yx;
            }

            public void setYx(String yx) {
                this.yx = yx;
            }
        }
    }
}
