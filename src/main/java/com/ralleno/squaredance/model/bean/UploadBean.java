/*
 * Carries the text values of one video upload; the class has no setters or constructor, so values
 * reach it only by writing the fields directly.
 */
package com.ralleno.squaredance.model.bean;

/**
 * The form values of a video upload; every value is text.
 */
public class UploadBean {

    private String videoUrl;
    private String uid;
    private String type;
    private String title;
    /**
     * Text even when it holds a number, so callers parse it themselves where a number is needed.
     */
    private String sqid;
    private String videoDesc;
    private String videoTime;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSqid() {
        return sqid;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public String getVideoTime() {
        return videoTime;
    }
}
