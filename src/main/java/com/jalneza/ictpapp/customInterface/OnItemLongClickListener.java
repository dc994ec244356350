/*
 * Callback for a long press on a list row, with its holder, position and view.
 */
package com.jalneza.ictpapp.customInterface;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder,int postion,View view);
}
