package com.ralleno.squaredance.model.bean;

/**
 * Boot reply in the form where the start page comes as an empty array, so only the api, app and
 * ts start page parts are read; they share their types with AppSplashBean.
 */
public class SplashArrayBean {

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

    public static class DataBean {

        private AppSplashBean.DataBean.ApiInfoBean apiInfo;
        private AppSplashBean.DataBean.AppinfoBean appinfo;
        private AppSplashBean.DataBean.TsstartpageInfoBean tsstartpageInfo;

        public AppSplashBean.DataBean.ApiInfoBean getApiInfo() {
            return apiInfo;
        }

        public void setApiInfo(AppSplashBean.DataBean.ApiInfoBean apiInfo) {
            this.apiInfo = apiInfo;
        }

        public AppSplashBean.DataBean.AppinfoBean getAppinfo() {
            return appinfo;
        }

        public void setAppinfo(AppSplashBean.DataBean.AppinfoBean appinfo) {
            this.appinfo = appinfo;
        }

        public AppSplashBean.DataBean.TsstartpageInfoBean getTsstartpageInfo() {
            return tsstartpageInfo;
        }

        public void setTsstartpageInfo(AppSplashBean.DataBean.TsstartpageInfoBean tsstartpageInfo) {
            this.tsstartpageInfo = tsstartpageInfo;
        }
    }
}
