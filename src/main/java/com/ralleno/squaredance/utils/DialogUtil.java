package com.ralleno.squaredance.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The waiting dialog of the base screens.
 */
public class DialogUtil {

    private DialogUtil() {
    }

    /**
     * A spinner dialog with the message, not shown yet. It can be cancelled with Back or by
     * touching outside; the activity base class turns the latter off.
     */
    public static ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
