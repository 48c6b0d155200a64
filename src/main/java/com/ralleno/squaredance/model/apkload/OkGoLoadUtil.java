/*
 * Wraps OkGo requests that download files into a folder on external storage. It also sends
 * multipart uploads of a video with its metadata, or of an image, to MyConstants.API_HOST. Each
 * request reports progress to an OnFileLoadListenner as a whole percentage, and on success hands
 * it the File produced by OkGo's FileCallback. Local names come from the last path segment of the
 * URL via getFilePath, which getFile and makeFilePath also use to build paths under FOLDER_NAME.
 * All working members are static.
 */
package com.ralleno.squaredance.model.apkload;

import android.os.Environment;
import android.util.Log;

import com.ralleno.squaredance.MyApplication;
import com.ralleno.squaredance.MyConstants;
import com.ralleno.squaredance.model.bean.UploadBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkGo上次下载管理类
 */

public class OkGoLoadUtil {
    //下载的数据会保存到FOLDER_NAME目录下
    public static String FOLDER = "DANCE_APK";
    /**
     * Computed once when the class loads, from the external storage root plus FOLDER; reassigning
     * FOLDER later does not change it.
     */
    public static String FOLDER_NAME = Environment.getExternalStorageDirectory() + File.separator + FOLDER;


    public OkGoLoadUtil() {

    }


    /**
     * 下载文件
     *
     * @param url
     */
    public static void LoadingFileURL(final String url, final OnFileLoadListenner listenner) {

        OkGo.<File>get(url).execute(new FileCallback(FOLDER_NAME, getFilePath(url)) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                //文件下载完成
                listenner.onFileCompleteFile(file);
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                // OkGo reports progress as a fraction from 0 to 1; multiplying by 100 and casting
                // truncates, so 0.457 becomes 45.
                listenner.OnFileLoadding((int) (progress * 100));

            }
        });
    }

    /**
     * 上传文件
     */
    public static void upLoadFile(UploadBean fileData, final OnFileLoadListenner listenner) {
        // Multipart POST in which videoUrl is a File built from the bean's local path, so the file
        // contents are sent alongside the text fields.
        PostRequest postRequest = OkGo.<File>post(MyConstants.API_HOST)
                .params("action", "videoUpload")
                .params("videoUrl", new File(fileData.getVideoUrl()))
                .params("uid", fileData.getUid())
                .params("type", fileData.getType())
                .params("title", fileData.getTitle())
                .params("sqid", fileData.getSqid())
                .params("videoDesc", fileData.getVideoDesc())
                .params("videoTime", fileData.getVideoTime());

        // The reply goes through a FileCallback, so on success the listener receives a File rather
        // than the server's reply text.
        postRequest.execute(new FileCallback() {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                //上传成功
                listenner.onFileCompleteFile(file);

            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.upProgress(currentSize, totalSize, progress, networkSpeed);
                //上传进度回调
                listenner.OnFileLoadding((int) (progress * 100));
            }


        });
    }

    /**
     * 上传文件
     */
    public static void upLoadIMG(File files, final OnFileLoadListenner listenner) {
        Log.e("OkGoLoadUtil", "upLoadIMG" + MyConstants.API_HOST);
        // Same endpoint as the video upload, but with action imgUpload, type 4, and the uid taken
        // from the application instance rather than from a bean.
        PostRequest postRequest = OkGo.<File>post(MyConstants.API_HOST)
                .params("action", "imgUpload")
                .params("uid", MyApplication.getInstance().getUid())
                .params("type", "4")
                .params("file", files, files.getName());

        postRequest.execute(new FileCallback() {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                //上传成功
                listenner.onFileCompleteFile(file);
                try {
                    // Reads the response body as text only for logging, after the listener has
                    // already been told of success.
                    Log.e("OkGoLoadUtil", "onSuccess" + response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Logs the HTTP message when a response exists and the exception text otherwise;
                // the listener is not notified of the failure.
                Log.e("OkGoLoadUtil", "onError" + (response != null ? response.message() : String.valueOf(e)));

            }

            @Override
            public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                super.upProgress(currentSize, totalSize, progress, networkSpeed);
                //上传进度回调
                listenner.OnFileLoadding((int) (progress * 100));
            }


        });
    }

    /**
     * 下载微维PNG图片
     *
     * @param url
     */
    public static void LoadingWChatPNGURL(final String url, final OnFileLoadListenner listenner) {
        // A null URL returns at once, without any listener callback.
        if (url == null) return;
        OkGo.<File>get(url).execute(new FileCallback(FOLDER_NAME, getFilePath(url) + ".png") {
                                        @Override
                                        public void onSuccess(File file, Call call, Response response) {
                                            //文件下载完成
                                            listenner.onFileCompleteFile(file);
                                        }

                                        @Override
                                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                            listenner.OnFileLoadding((int) (progress * 100));

                                        }
                                    }

        );
    }

    private static File getFile(String url) {

        // Resolves the same local path that a download of this url is saved to.
        return new File(FOLDER_NAME, getFilePath(url));

    }

    /**
     * 从网络中得到文件相对路径
     *
     * @param url
     * @return
     */
    public static String getFilePath(String url) {

        String filePath = "";
        try {
            filePath = url.substring(url.lastIndexOf("/"), url.length());
        } catch (Exception e) {

        }

        return filePath;
    }


    /**
     * 生成缓存文件
     *
     * @param url
     * @return 生成结果
     */
    public static File makeFilePath(String url) {
        // Makes sure the folder exists before a file is created inside it.
        makeRootDirectory(FOLDER_NAME);

        File file = null;
        try {
            // Plain concatenation relies on the leading slash from getFilePath. An empty name
            // makes the path the folder itself, which already exists, so that folder is what gets
            // returned.
            file = new File(FOLDER_NAME + getFilePath(url));
            // An existing file is kept as it is; creation errors are only printed, and the File
            // object is still returned.
            if (!file.exists())
                file.createNewFile();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return file;
    }

    /**
     * 初始化项目文件夹
     *
     * @param filePath 文件路径
     */
    public static void makeRootDirectory(String filePath) {

        File file = null;
        try {
            file = new File(filePath);
            // mkdir creates only the last directory, so the parent path must already exist; its
            // boolean result is ignored, so a failure goes unreported.
            if (!file.exists()&&!file.isDirectory()) {
                file.mkdir();
            }
        } catch (Exception e) {

            Log.i("error:", e + "");
        }
    }


}
