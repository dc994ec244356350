/*
 * Callback that passes the selected page number as a string.
 */
package com.jalneza.ictpapp.customInterface;

public interface onSelectPageListener {
    void onSelectPage(String pageNum);
}
