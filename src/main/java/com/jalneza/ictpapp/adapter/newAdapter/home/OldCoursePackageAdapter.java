/*
 * Lists the courses of a package below a fixed header row. Position 0 is the header, inflated from
 * old_course_item_top, and no data is bound to it. Every later position p shows the course at list
 * index p-1, so getItemCount returns the list size plus one. getItemViewType returns 0 only for
 * position 0. onCreateViewHolder uses that type to pick which holder to build, and
 * onBindViewHolder tells the holders apart by their class.
 */
package com.jalneza.ictpapp.adapter.newAdapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.oldCourseEntity.OldCourseEntity;

import java.util.ArrayList;
import java.util.List;

public class OldCoursePackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OldCourseEntity> coursePackageList = new ArrayList<>();
    private Context context;
    public OldCoursePackageAdapter(Context context) {
        this.context=context;
    }

    /**
     * Swaps in the caller's list and rebinds every row; the header row takes no data from this
     * list.
     */
    public void setDataList(List<OldCourseEntity> dataList) {
        this.coursePackageList = dataList;
        notifyDataSetChanged();
    }
    public void claer() {
        this.coursePackageList.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot set to false. It takes its
        // layout params from the RecyclerView but is not added to it here.
        if (viewType == 0) {
            return new OldCoursePackageHeaderViewHoder(LayoutInflater.from(context).inflate(R.layout.old_course_item_top, parent, false));
        } else {
            return new OldCoursePackageViewHoder(LayoutInflater.from(context).inflate(R.layout.old_course_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        // With an empty list only the header exists, so this branch never runs and the index i-1
        // cannot drop below 0.
        if (holder instanceof OldCoursePackageViewHoder) {
            OldCoursePackageViewHoder hoder=(OldCoursePackageViewHoder) holder;
            // The number shown is the adapter position. The first course sits at position 1 and is
            // numbered "1", although it is at list index 0.
            hoder.tv_num.setText(i+"");
            hoder.tv_course_name.setText(coursePackageList.get(i-1).getCoursename());
            // The last name and first name are joined with no separator, so the parts "X" and "Y"
            // are shown as "XY".
            hoder.tv_course_teacher.setText(coursePackageList.get(i-1).getLastname()+coursePackageList.get(i-1).getFirstname());
            hoder.tv_price.setText("¥"+coursePackageList.get(i-1).getCourseprice());
        }else if (holder instanceof  OldCoursePackageHeaderViewHoder){
            OldCoursePackageHeaderViewHoder hoder=(OldCoursePackageHeaderViewHoder) holder;
        }
    }

    @Override
    public int getItemCount() {
        // One slot is added for the header at position 0, so an empty list still gives a count of
        // 1.
        return coursePackageList.size() +1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }
    /**
     * header
     */
    public class OldCoursePackageHeaderViewHoder extends RecyclerView.ViewHolder{


        public OldCoursePackageHeaderViewHoder(@NonNull View itemView) {
            super(itemView);

        }
    }
    public class OldCoursePackageViewHoder extends RecyclerView.ViewHolder {
        private TextView tv_num;
        private TextView tv_course_name;
        private TextView tv_course_teacher;
        private TextView tv_price;

        public OldCoursePackageViewHoder(@NonNull View itemView) {
            super(itemView);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_course_name = itemView.findViewById(R.id.tv_course_name);
            tv_course_teacher = itemView.findViewById(R.id.tv_course_teacher);
            tv_price = itemView.findViewById(R.id.tv_price);

        }
    }
}
