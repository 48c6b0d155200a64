package com.ralleno.squaredance.model.bean;

/**
 * Reply of bindDevice: the device bound to the user. A hostCode of "0" means none is bound.
 */
public class BindDevice {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bind_device_id;
        private String hostCode;

        public String getBind_device_id() {
            return bind_device_id;
        }

        public String getHostCode() {
            return hostCode;
        }
    }
}
