/*
 * Declares two no-argument callbacks, one for hiding and one for showing.
 */
package com.jalneza.ictpapp.interfaceListener;

public interface HideScrollListener {
    void onHide();
    void onShow();
}
