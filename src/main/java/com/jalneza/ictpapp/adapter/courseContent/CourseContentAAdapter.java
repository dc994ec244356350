/*
 * Shows CourseContentAEntity course records as collapsible cards in a RecyclerView. setDataList
 * swaps in the list and redraws. onBindViewHolder fills in the name, two detail fields and the
 * introduction, then wires two clicks. Tapping the title row toggles the extra panel between shown
 * and hidden and swaps the arrow icon. Tapping that panel opens VideoStudyActivity with package
 * "A" and the course id. Binding, counting and both click handlers all read the single list field,
 * so they see whatever list was set last.
 */
package com.jalneza.ictpapp.adapter.courseContent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.entity.courseContent.CourseContentAEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseContentAAdapter extends RecyclerView.Adapter<CourseContentAAdapter.CourseContentViewHoder> {

    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 until setDataList is called.
     */
    private List<CourseContentAEntity> courseContentEntities = new ArrayList<>();

    public CourseContentAAdapter(Context context) {
        this.context = context;
    }


    public void setDataList(List<CourseContentAEntity> dataList) {
        // The caller's list object itself is kept, not a copy, so changes the caller makes later
        // appear on the next bind.
        this.courseContentEntities = dataList;
        notifyDataSetChanged();
    }

    public void claer() {
        // Empties the current list in place, which is the same object the caller passed to
        // setDataList.
        courseContentEntities.clear();
    }


    @NonNull
    @Override
    public CourseContentViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_introduce_item1, null);
        return new CourseContentViewHoder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final CourseContentViewHoder courseContentViewHoder, @SuppressLint("RecyclerView") final int position) {
        // The click listener reads the list when the panel is tapped, not when it is bound, so it
        // uses the list as it stands at tap time.
        courseContentViewHoder.rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,VideoStudyActivity.class);
                // VideoStudyActivity receives the keys "package" and "courseId"; this adapter
                // always sends "A" for the package.
                intent.putExtra("package","A");
                intent.putExtra("courseId",courseContentEntities.get(position).getCourse_id());
                context.startActivity(intent);
            }
        });
        courseContentViewHoder.tv_title.setText(courseContentEntities.get(position).getCourse_name());
        courseContentViewHoder.tv_1.setText(courseContentEntities.get(position).getCourse_num());
        courseContentViewHoder.tv_2.setText(courseContentEntities.get(position).getCourse_nuit());
        courseContentViewHoder.tv_content.setText(courseContentEntities.get(position).getCourse_introduce());
        courseContentViewHoder.ll_title.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // GONE becomes VISIBLE with the down icon, and VISIBLE becomes GONE with the up
                // icon. A panel that is INVISIBLE matches neither branch and stays as it is.
                if (courseContentViewHoder.rl_more.getVisibility() == View.GONE) {
                    courseContentViewHoder.rl_more.setVisibility(View.VISIBLE);
                    courseContentViewHoder.iv_details.setImageResource(R.drawable.down);
                } else if (courseContentViewHoder.rl_more.getVisibility() == View.VISIBLE) {
                    courseContentViewHoder.rl_more.setVisibility(View.GONE);
                    courseContentViewHoder.iv_details.setImageResource(R.drawable.up);
                }
                notifyItemChanged(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        return courseContentEntities.size();
    }

    /**
     * Caches the card's views once per inflated item so that binding does not search the layout
     * again.
     */
    public class CourseContentViewHoder extends RecyclerView.ViewHolder {
        private RelativeLayout ll_title;
        private TextView tv_title;
        private TextView tv_1;
        private TextView tv_2;
        private TextView tv_content;
        private RelativeLayout rl_more;
        private ImageView iv_details;

        public CourseContentViewHoder(@NonNull View itemView) {
            super(itemView);

            ll_title = itemView.findViewById(R.id.ll_title);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_1 = itemView.findViewById(R.id.tv_1);
            tv_2 = itemView.findViewById(R.id.tv_2);
            tv_content = itemView.findViewById(R.id.tv_content);
            rl_more = itemView.findViewById(R.id.rl_more);
            iv_details = itemView.findViewById(R.id.iv_details);
        }
    }


}
