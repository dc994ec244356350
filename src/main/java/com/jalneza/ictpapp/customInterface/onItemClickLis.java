/*
 * Callback that reports only the position of a clicked item.
 */
package com.jalneza.ictpapp.customInterface;

/**
 * OnItemClickListener
 */

public interface onItemClickLis {
    void OnItemClicklis(int position);
}
