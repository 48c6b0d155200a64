/*
 * Exposes a login screen's phone number and password input fields to callers.
 */
package com.ralleno.squaredance.view;

import android.widget.EditText;

public interface ILoginAtView {
    EditText getPhoneNum();
    EditText getPassWord();

}
