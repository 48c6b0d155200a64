package com.ralleno.squaredance.model.bean;

import java.util.List;

/**
 * Reply of getCommentList. The detail screens keep lists of its rows but read nothing from
 * them, so a row carries no fields here.
 */
public class GetCommentListBean {

    private int returnCode;
    private String returnMsg;
    private List<DataBean> data;

    public static class DataBean {
    }
}
