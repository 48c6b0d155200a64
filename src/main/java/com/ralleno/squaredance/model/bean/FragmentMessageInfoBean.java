package com.ralleno.squaredance.model.bean;

/**
 * Reply of getMessageInfo. Opening a message marks it read; the screens only need its id.
 */
public class FragmentMessageInfoBean {

    private int returnCode;
    private String returnMsg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
