/*
 * Lists course themes as a numbered sequence, with a running number and the theme title in each
 * row. setDataList supplies the themes and redraws. The numbers come from row positions, not from
 * the entities.
 */
package com.jalneza.ictpapp.adapter.videoStudy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.courseContent.CourseThemeEntity;

import java.util.ArrayList;
import java.util.List;

public class StudyCourseAdapter extends RecyclerView.Adapter<StudyCourseAdapter.StudyCourseViewHoder>{
    /**
     * Backing list for all rows. It is empty until setDataList, so getItemCount starts at 0.
     */
    private List<CourseThemeEntity> courseEntityList=new ArrayList<>();
    private Context context;

    public StudyCourseAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the caller's list object and redraws every row. claer later empties that same list.
     */
    public void setDataList(List<CourseThemeEntity> dataList) {
        courseEntityList=dataList;
        notifyDataSetChanged();
    }

    /**
     * Empties the list but does not notify, so the caller must refresh the view.
     */
    public void claer() {
        courseEntityList.clear();
    }

    @NonNull
    @Override
    public StudyCourseViewHoder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.study_course_item,null);
        return new StudyCourseViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StudyCourseViewHoder studyCourseViewHoder, @SuppressLint("RecyclerView") int position) {
        // Numbering starts at 1: position 0 shows "1" and position 4 shows "5". Concatenating with
        // "" turns the int into text, so setText takes it as a string.
        studyCourseViewHoder.num.setText((position+1)+"");
        studyCourseViewHoder.title.setText(courseEntityList.get(position).getTheme_title());
    }

    @Override
    public int getItemCount() {
        return courseEntityList.size();
    }

    /**
     * Holder for one row. num and title are found once per inflated layout.
     */
    public class StudyCourseViewHoder extends RecyclerView.ViewHolder{

        private TextView num;
        private TextView title;

        public StudyCourseViewHoder(@NonNull View itemView) {
            super(itemView);
            num=itemView.findViewById(R.id.tv_num);
            title=itemView.findViewById(R.id.tv_course_title);
        }
    }
}
