/*
 * Stores app settings as a Java Properties file named config inside a private app directory,
 * reached through one process-wide instance. Every read loads the whole file from disk. Every
 * write first reloads the file, then applies the change, then rewrites the whole file.
 */
package com.ralleno.squaredance;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class AppConfig {

    private Context mContext;
    private static AppConfig appConfig;
    private static final String APP_CONFIG = "config";


    /**
     * Lazy singleton: the first context passed is kept, and the argument of every later call is
     * ignored.
     */
    public static AppConfig getAppConfig(Context context) {
        if (appConfig == null) {
            appConfig = new AppConfig();
            appConfig.mContext = context;
        }
        return appConfig;
    }

    /**
     * Unrelated to the config file: returns the default SharedPreferences for the given context.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String get(String key) {
        Properties props = get();
        return (props != null) ? props.getProperty(key) : null;
    }

    /**
     * If the file is missing or unreadable, the exception is swallowed and an empty Properties is
     * returned, so callers see absent keys as null rather than as an error.
     */
    public Properties get() {
        FileInputStream fis = null;
        Properties props = new Properties();
        try {
            //从data/data目录下获取
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            fis = new FileInputStream(dirConf.getPath() + File.separator + APP_CONFIG);
            props.load(fis);
        } catch (Exception e) {
        } finally {
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return props;
    }

    /**
     * Truncates and rewrites the whole file. A failure is only printed, so callers get no signal
     * that the write was lost.
     */
    private void setProps(Properties properties) {
        FileOutputStream fos = null;
        try {
            //把config建在(自定义)APP_CONFIG的目录下,不会被其他应用修改
            File dirConf = mContext.getDir(APP_CONFIG, Context.MODE_PRIVATE);
            File conf = new File(dirConf, APP_CONFIG);
            fos = new FileOutputStream(conf);

            properties.store(fos, null);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Merges the argument into the stored values: keys in the argument overwrite stored ones, and
     * keys only in the file are kept.
     */
    public void set(Properties properties) {
        Properties props = get();
        props.putAll(properties);
        setProps(props);
    }

    public void set(String key, String value) {
        Properties props = get();
        props.setProperty(key, value);
        setProps(props);
    }

    /**
     * Keys that are not present are skipped by Properties.remove, and all the removals land in a
     * single write.
     */
    public void remove(String... key) {
        Properties props = get();
        for (String k : key)
            props.remove(k);
        setProps(props);
    }

}
