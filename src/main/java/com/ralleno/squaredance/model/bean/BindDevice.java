package com.ralleno.squaredance.model.bean;

/**
 * Reply of bindDevice: the device bound to the user. A hostCode of "0" means none is bound.
 */
public class BindDevice {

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

        private String bind_device_id;
        private String hostCode;

        public String getBind_device_id() {
            return bind_device_id;
        }

        public void setBind_device_id(String bind_device_id) {
            this.bind_device_id = bind_device_id;
        }

        public String getHostCode() {
            return hostCode;
        }

        public void setHostCode(String hostCode) {
            this.hostCode = hostCode;
        }
    }
}
