/*
 * Shows old-style single courses in a RecyclerView, one row per entity, and opens
 * VideoStudyActivity when a row is tapped. The caller hands over the whole list through
 * setDataList, which keeps that list and asks RecyclerView to rebind every row. getItemCount and
 * onBindViewHolder both read that same list, so an adapter position is used directly as a list
 * index. Each row loads the course image through Glide with rounded corners, then fills the title,
 * introduction, teacher and two price fields from the entity. The view holder finds its child
 * views once, and every later bind reuses them.
 */
package com.jalneza.ictpapp.adapter.newAdapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.entity.oldCourseEntity.OldCourseEntity;
import com.jalneza.ictpapp.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class OldCourseAdapter extends RecyclerView.Adapter<OldCourseAdapter.OldCourseViewHoder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 and no rows appear before setDataList is
     * called.
     */
    private List<OldCourseEntity> oldCourseEntities = new ArrayList<>();
    private Context context;
    public OldCourseAdapter(Context context) {
        this.context=context;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes the caller makes
     * to that list show up on the next rebind.
     */
    public void setDataList(List<OldCourseEntity> dataList) {
        this.oldCourseEntities = dataList;
        notifyDataSetChanged();
    }
    /**
     * Empties the held list in place; after setDataList this is the caller's own list, so the
     * caller's list is emptied too.
     */
    public void claer() {
        this.oldCourseEntities.clear();
    }

    @NonNull
    @Override
    public OldCourseViewHoder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.old_sing_course_item, null);
        return new OldCourseViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OldCourseViewHoder oldCourseHolder, int i) {
        // GlideRoundTransform is given the argument 5 for the corner rounding, and a new options
        // object is built on every bind.
        RequestOptions specialOpt = new RequestOptions()
                .transform(new GlideRoundTransform(context, 5));
        Glide.with(context)
                .load(oldCourseEntities.get(i).getImageurl())
                .apply(specialOpt)
                .into(oldCourseHolder.iv_course_img);
        oldCourseHolder.tv_course_title.setText(oldCourseEntities.get(i).getCoursename());
        oldCourseHolder.tv_course_introduce.setText(oldCourseEntities.get(i).getCourseintroduce());
        oldCourseHolder.tv_course_teacher.setText(oldCourseEntities.get(i).getTeachername());
        // The course price gets a ¥ prefix, so a price of 99 is shown as "¥99". The discount price
        // on the next line is set with no prefix.
        oldCourseHolder.tv_course_price.setText("¥"+oldCourseEntities.get(i).getCourseprice());
        oldCourseHolder.tv_course_discountprice.setText(oldCourseEntities.get(i).getDiscountprice());
        // Paint.setFlags replaces every flag on this TextView's paint, so the strike-through flag
        // is left as the only one.
        oldCourseHolder.tv_course_discountprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The listener uses the position i from this bind. It passes the course package, the
        // course id and the package id to VideoStudyActivity under the keys "package", "courseId"
        // and "packageId".
        oldCourseHolder.view_sing_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, VideoStudyActivity.class);
                intent.putExtra("package",oldCourseEntities.get(i).getCourse_package());
                intent.putExtra("courseId",oldCourseEntities.get(i).getId());
                intent.putExtra("packageId",oldCourseEntities.get(i).getCourse_package_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return oldCourseEntities.size();
    }

    /**
     * Finds the row's child views by id once, when the holder is created, so binding does not
     * search the layout again.
     */
    public class OldCourseViewHoder extends RecyclerView.ViewHolder {
        private ImageView iv_course_img;
        private TextView tv_course_title;
        private TextView tv_course_introduce;
        private TextView tv_course_teacher;
        private TextView tv_course_price;
        private TextView tv_course_discountprice;
        private View view_sing_course;

        public OldCourseViewHoder(@NonNull View itemView) {
            super(itemView);
            iv_course_img = itemView.findViewById(R.id.iv_course_img);
            tv_course_title = itemView.findViewById(R.id.tv_course_title);
            tv_course_teacher = itemView.findViewById(R.id.tv_course_teacher);
            tv_course_introduce = itemView.findViewById(R.id.tv_course_introduce);
            tv_course_price = itemView.findViewById(R.id.tv_course_price);
            tv_course_discountprice = itemView.findViewById(R.id.tv_course_discountprice);
            view_sing_course=itemView.findViewById(R.id.view_sing_course);
        }
    }
}
