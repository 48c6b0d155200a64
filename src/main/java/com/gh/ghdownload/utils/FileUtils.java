/*
 * Reports storage capacity, creates download target files, extracts file names, renames files, and
 * drops database records whose files are gone. makeFilePath relies on makeRootDirectory and
 * getFileName, and checkIsUserDelete reads and deletes through DBController.
 */
package com.gh.ghdownload.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.gh.ghdownload.db.DBController;
import com.gh.ghdownload.entity.DownloadEntry;

import java.io.File;

public class FileUtils {

	/**
	 * 读取sd卡的格式化容量
	 */
	public static long getStorageSize() {
		StatFs fs = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());
		long blockSize = fs.getBlockSize();
		long blockLen = fs.getBlockCount();
		// The byte count is block size times block count, for example 4096 × 1,000,000 =
		// 4,096,000,000.
		long c = blockSize * blockLen;
		return c;
	}

	/**
	 * 读取sd卡的可用容量
	 */
	public static long getStorageAvailableSize() {
		StatFs fs = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());

		long blockSize = fs.getBlockSize();
		long blocks = fs.getAvailableBlocks();
		long c = blockSize * blocks;
		return c;
	}

	/**
	 * 制作文件路径
	 * 
	 * @param downLoadPath
	 *            目录
	 * @param net
	 *            路径
	 */
	public static File makeFilePath(String downLoadPath, String net) {
		// The name comes from the text after the last slash, so two sources that end in the same
		// name map to the same file.
		String fileName = getFileName(net);
		File file = makeRootDirectory(downLoadPath);
		File file2 = null;
		try {
			String filePath = file.getAbsolutePath() + File.separator + fileName;
			file2 = new File(filePath);
			if (!file2.exists()) {
				// An existing file is kept as it is. On failure the result is null, or a File that
				// does not exist.
				file2.createNewFile();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return file2;
	}

	/***
	 * 创建根目录
	 */
	public static File makeRootDirectory(String filePath) {
		File file = null;
		try {
			file = new File(filePath);
			if (!file.exists()) {
				// mkdir creates only the last level of the path, and its false result is ignored.
				file.mkdir();
			}
		} catch (Exception e) {
			Log.i("error:", e + "");
		}
		return file;
	}
	/**
	 * 获取文件名(路径中最后一个"/"之后的部分)
	 * @param path 源路径
	 * @return 返回文件名
	 * */
	public static String getFileName(String path)  
    {  
        if(path==null)  
            throw new NullPointerException("FileUtils 截取文件名为空");  
        // With no slash, lastIndexOf gives -1, so the whole string is returned; "a/b/c.mp4" gives
        // "c.mp4".
        return path.substring(path.lastIndexOf("/")+1);  
    }

	public static void renameFile(
			String strOldFile,
			String strNewFile)
	{
		File oldFile = new File (strOldFile);
		File newFile = new File (strNewFile);
		// The boolean result is ignored, so a failed rename goes unreported.
		oldFile.renameTo (newFile);
	}

	/**
	 * 检测该下载是否被用户手动删除，如果是，则删除该下载记录
	 * @param url 下载链接
	 */
	public static void checkIsUserDelete (Context mContext, String url){
		DownloadEntry entry = DBController.getInstance(mContext).queryByUrl(url);
		if (entry != null){
			String filePath = entry.getFilePath();
			if (filePath != null){
				Log.v(">>>>", filePath);
				if (new File(filePath).exists()){
					Log.v(">>>> 存在", "true");
				} else {
					Log.v(">>>> 不存在", "false");
					// The record is deleted by its stored url, the same key the lookup above used
					// as its id.
					DBController.getInstance(mContext).deleteByUrl(entry.getUrl());
				}
			}
		}
	}
}
