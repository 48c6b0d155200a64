// Stand-in for ImagePicker (customised 0.6.x), written for this app: the authority of the app's
// FileProvider, used to hand camera output files to other apps.
package com.lzy.imagepicker.util;

import android.content.Context;

public class ProviderUtil {

    /**
     * The FileProvider authority: the package name followed by ".provider".
     */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }
}
