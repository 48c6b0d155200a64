/*
 * Stand-in for the mock.alipay PasswordKeypad library (com.mock.alipay), written for this app:
 * the keypad's callbacks.
 */
package com.mock.alipay;

public interface Callback {

    /** The "forgot password" link was tapped. */
    void onForgetPassword();

    /** All digits are in; the caller checks them and answers with setPasswordState. */
    void onInputCompleted(CharSequence password);

    /** setPasswordState(true) was called: the password was accepted. */
    void onPasswordCorrectly();

    /** The keypad was closed without a password. */
    void onCancel();
}
