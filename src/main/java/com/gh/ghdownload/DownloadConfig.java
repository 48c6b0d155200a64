package com.gh.ghdownload;

import android.os.Environment;

import java.io.File;

/**
 * Where the download module keeps its files.
 */
public class DownloadConfig {

    /**
     * Folder of the downloaded videos and songs, directly in the external storage (FileUtils makes
     * it with mkdir, so it is one level deep).
     */
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "SquareDanceDownload" + File.separator;

    /** Text file keeping the ';'-separated search keywords of the music search. */
    public static final String TXT_FILE_PATH = DOWNLOAD_PATH + "keywords.txt";

    /** Downloads that run at the same time; the others wait. */
    public static final int MAX_DOWNLOAD_THREADS = 3;
}
