/*
 * Holds the base host addresses for image and video downloads.
 */
package com.gh.ghdownload;

public class DownMangerConfig {
    /**图片下载地址*/
    public static String IMG_HOST = "http://oss.example";
    /**视频下载地址*/
    public static String VIDEO_HOST = "http://oss.example";
}
