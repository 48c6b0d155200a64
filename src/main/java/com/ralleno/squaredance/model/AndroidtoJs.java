/*
 * Exposes a pay method to WebView JavaScript through @JavascriptInterface; it only prints the
 * received string to standard output.
 */
package com.ralleno.squaredance.model;

import android.webkit.JavascriptInterface;

public class AndroidtoJs {
    @JavascriptInterface
    public void pay(String data)
    {
        System.out.println(data);
    }
}
