package com.ralleno.squaredance.model.bean;

/**
 * Reply of appBootStrap when the start page comes as an object: the API hosts, the version info
 * and the two start pages (the regular one and the one of the yingyongbao channel).
 */
public class AppSplashBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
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

        public AppinfoBean getAppinfo() {
            return appinfo;
        }

        public StartpageInfoBean getStartpageInfo() {
            return startpageInfo;
        }

        public TsstartpageInfoBean getTsstartpageInfo() {
            return tsstartpageInfo;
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

            public String getImgUrl() {
                return imgUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getShopsUrl() {
                return shopsUrl;
            }

            public String getShopsPaySuccessUrl() {
                return shopsPaySuccessUrl;
            }

            public String getHelpUrl() {
                return helpUrl;
            }

            public String getMasterUrl() {
                return masterUrl;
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

            public String getAndroidupdateInfo() {
                return androidupdateInfo;
            }

            public String getVideosize() {
                return videosize;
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

            public String getWaitTime() {
                return waitTime;
            }

            public String getLinkUrl() {
                return linkUrl;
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

            public String getWaitTime() {
                return waitTime;
            }

            public String getYx() {
                return yx;
            }
        }
    }
}
