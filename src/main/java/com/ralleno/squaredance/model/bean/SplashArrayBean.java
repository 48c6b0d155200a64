package com.ralleno.squaredance.model.bean;

/**
 * Boot reply in the form where the start page comes as an empty array, so only the api, app and
 * ts start page parts are read; they share their types with AppSplashBean.
 */
public class SplashArrayBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AppSplashBean.DataBean.ApiInfoBean apiInfo;
        private AppSplashBean.DataBean.AppinfoBean appinfo;
        private AppSplashBean.DataBean.TsstartpageInfoBean tsstartpageInfo;

        public AppSplashBean.DataBean.ApiInfoBean getApiInfo() {
            return apiInfo;
        }

        public AppSplashBean.DataBean.AppinfoBean getAppinfo() {
            return appinfo;
        }

        public AppSplashBean.DataBean.TsstartpageInfoBean getTsstartpageInfo() {
            return tsstartpageInfo;
        }
    }
}
