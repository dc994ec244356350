/*
 * Shows a list of notification titles, each with a dot marking whether it is unread. The owner
 * hands over the entities with setDataList and registers a tap callback with setOnClickLis.
 * onBindViewHolder fills each row from the list and reports a tapped title to that callback by its
 * row index.
 */
package com.jalneza.ictpapp.adapter.studentNotify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.customInterface.onItemClickLis;
import com.jalneza.ictpapp.entity.notify.NotifyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知的adapter
 */
public class StudentNotifyAdapter extends RecyclerView.Adapter<StudentNotifyAdapter.StudentNotifyViewHoder> {

    /**
     * Backing list for getItemCount and onBindViewHolder. It starts empty, so no rows show before
     * setDataList.
     */
    private List<NotifyEntity> notifyEntities=new ArrayList<>();
    private Context context;
    private onItemClickLis onItemClickLis;


    public StudentNotifyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, not a copy, then redraws every row. Later calls to
     * claer empty that same list.
     */
    public void setDataList(List<NotifyEntity> dataList){
        notifyEntities=dataList;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list but notifies no change, so the caller must trigger a redraw.
     */
    public void claer(){
        notifyEntities.clear();
    }


    @Override
    public StudentNotifyAdapter.StudentNotifyViewHoder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.student_notify_item,null);
        StudentNotifyViewHoder studentNotifyViewHoder=new StudentNotifyViewHoder(view);
        return studentNotifyViewHoder;
    }

    @Override
    public void onBindViewHolder(@NonNull StudentNotifyAdapter.StudentNotifyViewHoder studentNotifyViewHoder, int position) {

        studentNotifyViewHoder.tv_title1.setText(notifyEntities.get(position).getTitle());
        // The listener passes the index this holder was bound at. setOnClickLis must have been
        // called before any title is tapped.
        studentNotifyViewHoder.tv_title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickLis.OnItemClicklis(position);
            }
        });

        //如果没有阅读则显示圆点
        if(notifyEntities.get(position).getRead_status().equals("0")){
            studentNotifyViewHoder.iv_notify_dian.setVisibility(View.VISIBLE);
        }else {
            // Any read_status other than "0", for example "1", hides the dot. INVISIBLE keeps its
            // space in the row. Both branches set visibility because a recycled holder keeps the
            // previous row's state.
            studentNotifyViewHoder.iv_notify_dian.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return notifyEntities.size();
    }

    public class StudentNotifyViewHoder extends RecyclerView.ViewHolder{
        private TextView tv_title1;
        private ImageView iv_notify_dian;

        public StudentNotifyViewHoder(@NonNull View itemView) {
            super(itemView);
            iv_notify_dian=itemView.findViewById(R.id.iv_notify_dian);
            tv_title1=itemView.findViewById(R.id.tv_title1);
        }
    }

    /**
     * The title listeners read this field when a tap happens, so a later call replaces the
     * callback for every row, including rows already bound.
     */
    public void setOnClickLis(onItemClickLis onClickLis) {
        this.onItemClickLis = onClickLis;
    }
}
