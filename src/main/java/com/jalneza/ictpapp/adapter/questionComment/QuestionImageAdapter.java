/*
 * Shows a question's attached images, with one ImageView per ImageURLEntity that Glide loads from
 * the URL returned by getAttachment_url_yasuo_detail. Data arrives through setDataList, and the
 * rows have no click handling.
 */
package com.jalneza.ictpapp.adapter.questionComment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.questionComment.ImageURLEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:QuestionImageAdapter
 *
 */
public class QuestionImageAdapter extends RecyclerView.Adapter<QuestionImageAdapter.QuestionImageViewHoder> {

    /**
     * Replaced, not copied, by setDataList, so claer then empties whichever list the caller passed
     * in.
     */
    private List<ImageURLEntity> imgStringList = new ArrayList<>();
    private Context context;

    public QuestionImageAdapter(Context context) {
        this.context = context;
    }


    public void setDataList(List<ImageURLEntity> entities) {
        this.imgStringList = entities;
        notifyDataSetChanged();
    }

    /**
     * Does not call notifyDataSetChanged, so visible rows stay until the next refresh.
     */
    public void claer() {
        this.imgStringList.clear();
    }

    @Override
    public QuestionImageViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_img_item, null);
        return new QuestionImageViewHoder(view);
    }

    @Override
    public void onBindViewHolder(QuestionImageViewHoder holder, int position) {
        // Glide loads asynchronously into the recycled ImageView and replaces any image a previous
        // binding left there.
        Glide.with(context).load(imgStringList.get(position).getAttachment_url_yasuo_detail()).into(holder.iv_img);
    }

    @Override
    public int getItemCount() {
        return imgStringList.size();
    }

    public class QuestionImageViewHoder extends RecyclerView.ViewHolder {

        private ImageView iv_img;

        public QuestionImageViewHoder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }
}
