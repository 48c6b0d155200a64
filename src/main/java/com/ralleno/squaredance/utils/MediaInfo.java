package com.ralleno.squaredance.utils;

/**
 * One clip handed to the video import: its file, kind ("video") and length in milliseconds.
 */
public class MediaInfo {
    public String filePath;
    public String mimeType;
    public int duration;
}
