/*
 * Static helpers around Android's package manager. They install an APK file through a view intent,
 * ask the system to uninstall a package, check whether a package is installed, read the package
 * name from an APK file, launch an app by package name, and read a channel suffix from an entry
 * name inside this app's own APK. The File overload of isAvailable passes the result of
 * getPackageName into the name check. Every method needs a Context, and none of them keeps state
 * between calls.
 */
package com.ralleno.squaredance.model.apkload;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.lzy.imagepicker.util.ProviderUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Apk安装工具类
 */
public class ApkUtils {
    /**
     * install app
     *
     * @param activity activity
     * @param file     file should install
     */
    public static void install(Context activity, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority comes from ProviderUtil and must match a provider declared for this
            // app, or getUriForFile throws.
            Uri uriForFile =
                    FileProvider.getUriForFile(activity, ProviderUtil.getFileProviderName(activity), file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // setFlags replaces any earlier flags, so it has to come before addFlags. NEW_TASK
            // lets a Context that is not an activity start the installer.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without this grant the installer cannot open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * uninstall app
     *
     * @param activity    activity
     * @param packageName package name of app
     */
    public static void uninstall(Context activity, String packageName) {
        // The package: scheme URI names the app that the system delete screen targets; the user
        // still confirms the removal there.
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
        activity.startActivity(intent);
    }

    /**
     * check whether app is installed
     *
     * @param activity    activity
     * @param packageName package name of app
     * @return true: yes, false: no
     */
    public static boolean isAvailable(Context activity, String packageName) {
        PackageManager pckMan = activity.getPackageManager();
        // Flags 0 asks only for basic info, and the whole installed list is fetched and scanned
        // again on every call.
        List<PackageInfo> packageInfo = pckMan.getInstalledPackages(0);

        List<String> name = new ArrayList<>();

        // A null list leaves the name list empty, so the method returns false.
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                name.add(packageInfo.get(i).packageName);
            }
        }
        // Exact, case-sensitive match against the full package name.
        return name.contains(packageName);
    }

    /**
     * check whether app is installed
     *
     * @param activity activity
     * @param file     file
     * @return true: yes, false: no
     */
    public static boolean isAvailable(Context activity, File file) {
        // When the archive cannot be parsed, getPackageName returns null and that null is passed
        // on to the name check.
        String packageName = getPackageName(activity, file.getAbsolutePath());
        return isAvailable(activity, packageName);
    }

    /**
     * check the packageName of app
     *
     * @param activity activity
     * @param filePath app file path
     * @return packageName
     */
    public static String getPackageName(Context activity, String filePath) {
        PackageManager pm = activity.getPackageManager();
        // Parses the APK at filePath without installing it; only the package name is read from the
        // result.
        PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return info.applicationInfo.packageName;
        }
        // Null when the path is not a readable, parseable APK.
        return null;
    }

    /**
     * 使用包名启动APP
     */
    public static void startAppByPackageName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        // Null when the package is not installed or has no launcher activity; then nothing is
        // started and the caller gets no signal.
        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        }
    }

    /**
     * 获取apk中自定义的注释
     */
    public static String getChannelFromApk(Context context, String channelPrefix) {
        // 从apk包中获取
        ApplicationInfo appinfo = context.getApplicationInfo();
        // sourceDir is the path of this app's own installed APK, which is opened below as a zip.
        String sourceDir = appinfo.sourceDir;
        // 注意这里：默认放在meta-inf/里， 所以需要再拼接一下
        String key = "META-INF/" + channelPrefix;
        // Stays empty unless a matching entry is found, and an empty ret makes the channel empty
        // too.
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first entry whose name begins with META-INF/ plus the prefix wins; any later
                // matches are ignored.
                if (entryName.startsWith(key)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            // A read failure is only logged, leaving ret empty so the method returns an empty
            // channel.
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // split treats channelPrefix as a regular expression and drops trailing empty strings. An
        // entry named exactly like the key therefore yields one element and no channel. With
        // prefix channel_ and entry META-INF/channel_abc, the split gives META-INF/ and abc, which
        // is two elements.
        String[] split = ret.split(channelPrefix);
        String channel = "";
        if (split.length >= 2) {
            // Cuts the key off the entry name, so META-INF/channel_abc with a key length of 17
            // gives abc.
            channel = ret.substring(key.length());
        }

        return channel;
    }


}
