package com.ralleno.squaredance.model.eventbus;

/**
 * Posted when an effect GIF has been downloaded and unpacked: the GIF to record with and the zip
 * it came in, which can now be deleted.
 */
public class DownGifEvent {

    private String fileName;
    private String zipName;

    public DownGifEvent(String fileName, String zipName) {
        this.fileName = fileName;
        this.zipName = zipName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getZipName() {
        return zipName;
    }
}
