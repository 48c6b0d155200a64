package com.gh.ghdownload.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One download, one row of the download table. The url is the key: it is what the app looks an
 * entry up by (DBController.queryByUrl/deleteByUrl), and two entries with the same url are equal.
 */
@DatabaseTable(tableName = "download_entry")
public class DownloadEntry implements Serializable {

    /** The states of a download. A finished download is done with percent 100. */
    public enum DownloadStatus {
        idle, waiting, downloading, paused, cancelled, done, error
    }

    /** Link of the file: a full http(s) address or a path on DownMangerConfig.VIDEO_HOST. */
    @DatabaseField(id = true)
    private String url;
    /** Id of the video or song on the backend. */
    @DatabaseField
    private String id;
    @DatabaseField
    private String name;
    /** Play time as the backend gives it, shown in the lists. */
    @DatabaseField
    private String time;
    /** Kind of content: "5" music, "6" and "7" videos, ... (DBController queries by it). */
    @DatabaseField
    private String type;
    @DatabaseField
    private String videoCover;
    /** Where the file is written. */
    @DatabaseField
    private String filePath;
    @DatabaseField
    private int percent;
    /** Bytes written to filePath so far. */
    @DatabaseField
    private long currentLength;
    /** Size of the whole file, 0 while unknown. */
    @DatabaseField
    private long totalLength;
    @DatabaseField
    private DownloadStatus status = DownloadStatus.idle;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    /** Selection in the download list: the list adapter keeps it, an entry is never selected. */
    public boolean isChecked() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadEntry)) {
            return false;
        }
        String otherUrl = ((DownloadEntry) o).url;
        return url == null ? otherUrl == null : url.equals(otherUrl);
    }

    @Override
    public int hashCode() {
        return url == null ? 0 : url.hashCode();
    }

    @Override
    public String toString() {
        return "DownloadEntry{" + url + ", " + status + ", " + percent + "%, " + currentLength + "/"
                + totalLength + "}";
    }
}
