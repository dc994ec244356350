/*
 * Feeds a fixed array of strings to a Spinner, using spinner_item2 for the closed selection and
 * spinner_item1 for the drop-down rows. typePoistion, set through setType, marks one drop-down row
 * to draw in the c22 colour while the others use c1. Both views reuse convertView and keep their
 * TextView in a SpinnerViewHolder stored as the view tag.
 */
package com.jalneza.ictpapp.adapter.order;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalneza.ictpapp.R;

public class PaySpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private String[] mList;
    /**
     * Index of the highlighted drop-down row; 0 by default, so the first entry is highlighted
     * until setType is called.
     */
    private int typePoistion = 0;

    public PaySpinnerAdapter(String[] mList,Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mList.length;
    }

    @Override
    public Object getItem(int i) {
        return mList[i];
    }

    @Override
    public long getItemId(int i) {
        // The array index doubles as the item id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        // Inflates and looks up the TextView only for a new view; recycled views get their holder
        // back from the tag.
        if (convertView == null) {
            holder = new SpinnerViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_item2, null);
            holder.textView = convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        holder.textView.setText(mList[position]);
        holder.textView.setTextColor(mContext.getResources().getColor(R.color.c1));
        holder.textView.setTypeface(Typeface.SANS_SERIF,Typeface.BOLD);
        holder.textView.setText(mList[position]);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        if (convertView == null) {
            holder = new SpinnerViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_item1, null);
            holder.textView = convertView.findViewById(R.id.tv_item);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        holder.textView.setText(mList[position]);
        // Colour is reset to c1 first because a recycled row may still carry the c22 highlight;
        // with typePoistion 1, row 1 turns c22 and row 0 stays c1.
        holder.textView.setTextColor(mContext.getResources().getColor(R.color.c1));
        if (typePoistion==position){
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.c22));
        }
        return convertView;
    }

    /**
     * Only stores the index; rows already drawn change colour the next time the drop-down binds
     * them.
     */
    public void setType(int type){
        this.typePoistion = type;
    }
    public class SpinnerViewHolder {
        private TextView textView;
    }
}
