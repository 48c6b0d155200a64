/*
 * Loads an image from the image host plus a relative URL through Glide at original size, writes it
 * as a JPEG into a folder on external storage, and registers it with the media store. run blocks
 * until Glide finishes loading, so it belongs on a background thread. The outcome goes to the
 * callback from the finally block, on whatever thread runs this: success only when a bitmap was
 * loaded and the saved file exists, failure otherwise, including after any exception.
 */
package com.ralleno.squaredance.model.server;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.ralleno.squaredance.MyConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到本地的业务类
 */
public class DownLoadImageService implements Runnable {
  /**
   * currentFile is set by saveImageToGallery and read in the finally block of run, tying the two
   * calls together on one instance; it stays null if saving is never reached.
   */
  private  ImageDownLoadCallBack callBack;
  private Context context;
  private String url;
  private File currentFile;
  /**
   * Only stores the arguments; nothing is loaded or written until run executes.
   */
  public DownLoadImageService(Context context,String url, ImageDownLoadCallBack callBack) {
      this.url = url;
      this.callBack = callBack;
      this.context = context;
  }
  @Override
  public void run() {
      Bitmap bitmap = null;
      try {
          Log.e("DownLoadImageService", "run>>> " + MyConstants.IMGHOST + url);
          // The get call waits for loading to finish and throws on failure, which skips saving and
          // ends in the failure callback.
          bitmap = Glide.with(context)
                  .load(MyConstants.IMGHOST + url)
                  .asBitmap()
                  .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                  .get();
          if (bitmap != null) {
              saveImageToGallery(context, bitmap);
          }
      } catch (Exception e) {
          e.printStackTrace();
      } finally {
          // The existence check shows the output file was created, not that the JPEG was fully
          // written, since the file exists as soon as the stream opens.
          if (bitmap != null && currentFile.exists()) {
              callBack.onDownLoadSuccess(bitmap);
          } else {
              callBack.onDownLoadFailed();
          }
      }
  }

    /**
     * Writes the bitmap into dance/MyDanceAlbum under external storage with a name made from
     * System.currentTimeMillis plus .jpg, and sets currentFile so run can check it afterwards.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dance" + File.separator;
        File appDir = new File(path + "MyDanceAlbum");
        if (!appDir.exists()) {
            // The mkdirs result is not checked; if the folder cannot be made, opening the stream
            // throws FileNotFoundException, which is caught below.
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        currentFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            // Quality 100 is the highest JPEG setting, trading larger files for the least
            // compression loss.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even when compress or flush throws.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String insertedUri = null;
        try {
            // insertImage adds the saved file to the media store and returns the new content URI
            // as a string, or null when insertion fails.
            insertedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    currentFile.getAbsolutePath(), "MyDanceAlbum", null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (insertedUri == null) {
            // Only when insertion returned null is a scan broadcast sent for the file, so the
            // saved image can still show up in the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
        }
    }
}
