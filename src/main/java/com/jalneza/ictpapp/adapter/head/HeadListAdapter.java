/*
 * Shows a strip of head images in a RecyclerView and reports taps back to its owner. Each image is
 * loaded with Glide through GlideRoundTransform. A click hands the tapped view and its bind-time
 * position to the ImageListener given to the constructor. setDataList keeps the given list by
 * reference and rebinds every row.
 */
package com.jalneza.ictpapp.adapter.head;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.head.HeadEntity;
import com.jalneza.ictpapp.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class HeadListAdapter extends RecyclerView.Adapter<HeadListAdapter.HeadListViewHolder> {
    private Context context;
    private List<HeadEntity> headEntities=new ArrayList<>();
    private ImageListener imageListener;

    public HeadListAdapter(Context context,ImageListener imageListener) {
        this.context = context;
        this.imageListener=imageListener;
    }
    /**
     * Implemented by the owner to react to a tapped image. The position indexes the list last
     * passed to setDataList.
     */
    public interface ImageListener {
        void onclick(View view,int position);
    }
    public void setDataList(List<HeadEntity> dataList){
        this.headEntities=dataList;
        notifyDataSetChanged();
    }
    /**
     * Clears in place without notifying. Because the list is shared by reference, the caller's
     * list is emptied too.
     */
    public void claer(){
        this.headEntities.clear();
    }

    @Override
    public HeadListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A null parent drops any layout parameters set on the root of head_item.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.head_item, null);
        return new HeadListViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull HeadListViewHolder headListViewHolder, final int position) {
        Glide.with(context).load(headEntities.get(position).getHead_image())
                .transform(new GlideRoundTransform(context, 5))
                .into(headListViewHolder.iv_head_img);
        headListViewHolder.iv_head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // imageListener is used exactly as passed to the constructor, so it must be
               // non-null or a tap throws NullPointerException.
               imageListener.onclick(v,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return headEntities.size();
    }
    public class HeadListViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_head_img;

        public HeadListViewHolder(View itemView){
            super(itemView);
            iv_head_img = itemView.findViewById(R.id.iv_head_item);
        }
    }

}
