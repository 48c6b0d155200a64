/*
 * Declares control of a progress dialog: three ways to show one, each returning it, and one way to
 * hide it.
 */
package com.ralleno.squaredance.model.server;

import android.app.ProgressDialog;

public interface IDialogContral {

    ProgressDialog showProgressDialog(String str);

    ProgressDialog showProgressDialog(int res);

    ProgressDialog showProgressDialog();

    void hideProgressDialog();
}
