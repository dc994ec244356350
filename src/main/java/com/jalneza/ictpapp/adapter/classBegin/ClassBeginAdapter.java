/*
 * Shows class-begin sessions as RecyclerView rows with start and end class times, enrollment time
 * and two course names. Rows are striped in two colors by index. Data arrives only through
 * setDataList, which replaces the list and redraws every row, and rows do not react to taps.
 */
package com.jalneza.ictpapp.adapter.classBegin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.classBegin.ClassBeginEntity;

import java.util.ArrayList;
import java.util.List;

//开班仪式
public class ClassBeginAdapter extends RecyclerView.Adapter<ClassBeginAdapter.ClassBeginViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before the first setDataList.
     */
    private List<ClassBeginEntity> classBeginEntities = new ArrayList<>();
    private Context context;
    public ClassBeginAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<ClassBeginEntity> dataList) {
        // Stores the caller's list rather than a copy, so claer() empties the caller's list too.
        classBeginEntities = dataList;
        notifyDataSetChanged();
    }

    public void claer(){
        // Clears without notifying; rows on screen change only after a later notify or
        // setDataList.
        classBeginEntities.clear();
    }

    @NonNull
    @Override
    public ClassBeginViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.class_begin_item, null);
        return new ClassBeginViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClassBeginViewHolder classBeginViewHolder, int position) {
        // All five texts are set on every bind, so a recycled holder never keeps text from its
        // previous row.
        classBeginViewHolder.tv_start_class_time.setText(classBeginEntities.get(position).getCourse_start()); //上课开始时间
        classBeginViewHolder.tv_end_class_time.setText(classBeginEntities.get(position).getCourse_end()); //上课结束时间
        classBeginViewHolder.tv_end_time.setText(classBeginEntities.get(position).getEnroll_time()); //报名时间
        classBeginViewHolder.tv_course_name1.setText(classBeginEntities.get(position).getCourse_name_one()); //课程名称1
        classBeginViewHolder.tv_course_name2.setText(classBeginEntities.get(position).getCourse_name_two()); //课程名称2

        // Even indices (0, 2, 4) get c25 and odd ones get c24. Both branches set the same four
        // views, so a recycled holder's old stripe is always overwritten. The two class-time views
        // get no color here.
        if (position%2==0){
            classBeginViewHolder.ll_1.setBackgroundColor(context.getResources().getColor(R.color.c25));
            classBeginViewHolder.tv_end_time.setBackgroundColor(context.getResources().getColor(R.color.c25));
            classBeginViewHolder.tv_course_name1.setBackgroundColor(context.getResources().getColor(R.color.c25));
            classBeginViewHolder.tv_course_name2.setBackgroundColor(context.getResources().getColor(R.color.c25));
        }else{
            classBeginViewHolder.ll_1.setBackgroundColor(context.getResources().getColor(R.color.c24));
            classBeginViewHolder.tv_end_time.setBackgroundColor(context.getResources().getColor(R.color.c24));
            classBeginViewHolder.tv_course_name1.setBackgroundColor(context.getResources().getColor(R.color.c24));
            classBeginViewHolder.tv_course_name2.setBackgroundColor(context.getResources().getColor(R.color.c24));
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows whichever list setDataList last stored, including any clearing done by
        // claer().
        return classBeginEntities.size();
    }

    /**
     * Looks up the six views of class_begin_item once per holder, so each bind only sets text and
     * colors.
     */
    public class ClassBeginViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_1; //第一个布局
        private TextView tv_start_class_time; //上课开始时间
        private TextView tv_end_class_time; //上课结束时间
        private TextView tv_end_time; //报名时间
        private TextView tv_course_name1; //课程名称1
        private TextView tv_course_name2; //课程名称2

        public ClassBeginViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_1 = itemView.findViewById(R.id.ll_1); //第一个布局
            tv_start_class_time = itemView.findViewById(R.id.tv_start_class_time); //上课开始时间
            tv_end_class_time = itemView.findViewById(R.id.tv_end_class_time); //上课结束时间
            tv_end_time = itemView.findViewById(R.id.tv_end_time); //报名时间
            tv_course_name1 = itemView.findViewById(R.id.tv_course_name1); //课程名称1
            tv_course_name2 = itemView.findViewById(R.id.tv_course_name2); //课程名称2
        }
    }
}
