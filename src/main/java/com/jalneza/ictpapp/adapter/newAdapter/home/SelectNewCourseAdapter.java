/*
 * Shows courses as cards with a circular cover image, the teacher and the title. Tapping a card
 * opens VideoStudyActivity with the course's package, id and package id. The int passed to the
 * constructor is kept for the adapter's whole lifetime and is read on every bind; a value of 1
 * hides the first tag view. Data arrives as a whole list through setDataList, which rebinds all
 * rows, and adapter positions index directly into that list.
 */
package com.jalneza.ictpapp.adapter.newAdapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.entity.newEntity.home.RecommendCourseEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectNewCourseAdapter extends RecyclerView.Adapter<SelectNewCourseAdapter.RecommendCourseHolder> {
    private List<RecommendCourseEntity> recommendCourseEntities = new ArrayList<>();
    /**
     * Set only by the constructor, and compared only against 1 in onBindViewHolder; every other
     * value leaves the tag alone.
     */
    private int newORold=0;
    private Context context;
    public SelectNewCourseAdapter(Context context,int newORold) {
        this.newORold=newORold;
        this.context=context;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then asks RecyclerView to rebind every
     * card.
     */
    public void setDataList(List<RecommendCourseEntity> dataList) {
        this.recommendCourseEntities = dataList;
        notifyDataSetChanged();
    }
    /**
     * Clears the held list in place; after setDataList this also empties the caller's list.
     */
    public void claer() {
        this.recommendCourseEntities.clear();
    }

    @NonNull
    @Override
    public RecommendCourseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_course_item, null);
        return new RecommendCourseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendCourseHolder recommendCourseHolder, int i) {
        // The cover image is cropped to a circle, whereas RecommendCourseAdapter and
        // OldCourseAdapter use rounded rectangles.
        RequestOptions options = new RequestOptions()
                .circleCrop();//圆形
        Glide.with(context)
                .load(recommendCourseEntities.get(i).getCourse_img_url())
                .apply(options)
                .into(recommendCourseHolder.iv_course_img);
        recommendCourseHolder.tv_course_teacher.setText(recommendCourseEntities.get(i).getCourse_teacher());
        recommendCourseHolder.tv_course_title.setText(recommendCourseEntities.get(i).getCourse_title());
        // When the flag is 1, tv_tag1 is set to GONE so it takes up no space in the card; for any
        // other value this bind does not change its visibility.
        if(newORold==1)
        {
            recommendCourseHolder.tv_tag1.setVisibility(View.GONE);
        }
        // The click reads the entity at the position bound here. It sends three extras, including
        // "packageId", which RecommendCourseAdapter does not send.
        recommendCourseHolder.cv_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, VideoStudyActivity.class);
                intent.putExtra("package",recommendCourseEntities.get(i).getCourse_package());
                intent.putExtra("courseId",recommendCourseEntities.get(i).getId());
                intent.putExtra("packageId",recommendCourseEntities.get(i).getCourse_package_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommendCourseEntities.size();
    }

    /**
     * Finds the card's tag, text and image views by id once when the holder is created, so each
     * bind only sets values.
     */
    public class RecommendCourseHolder extends RecyclerView.ViewHolder {
        private TextView tv_tag1;
        private TextView tv_course_title;
        private TextView tv_course_teacher;
        private TextView tv_tag2;
        private ImageView iv_course_img;
        private CardView cv_item;

        public RecommendCourseHolder(@NonNull View itemView) {
            super(itemView);
            tv_tag1 = itemView.findViewById(R.id.tv_tag1);
            tv_course_title = itemView.findViewById(R.id.tv_course_title);
            tv_course_teacher = itemView.findViewById(R.id.tv_course_teacher);
            tv_tag2 = itemView.findViewById(R.id.tv_tag2);
            iv_course_img = itemView.findViewById(R.id.iv_course_img);
            cv_item = itemView.findViewById(R.id.cv_item);

        }
    }
}
