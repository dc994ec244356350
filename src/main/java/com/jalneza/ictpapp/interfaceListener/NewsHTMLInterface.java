/*
 * Abstract bridge whose setData is marked @JavascriptInterface so WebView JavaScript can call it
 * with a string.
 */
package com.jalneza.ictpapp.interfaceListener;

import android.webkit.JavascriptInterface;

public abstract class NewsHTMLInterface {
    @JavascriptInterface
    public abstract void setData(String data);
}
