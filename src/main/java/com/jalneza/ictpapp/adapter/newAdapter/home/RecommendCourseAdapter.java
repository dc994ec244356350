/*
 * Shows recommended courses on the home screen. Each row has a cover image with rounded corners, a
 * title, a teacher, and an introduction rendered from HTML, and tapping a row opens
 * VideoStudyActivity. The caller passes the whole list through setDataList, which causes a full
 * rebind. getItemCount and onBindViewHolder then read positions directly from that list.
 * RecommendCourseHolder finds the row views once, and they are reused whenever RecyclerView
 * recycles a row.
 */
package com.jalneza.ictpapp.adapter.newAdapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.entity.newEntity.home.RecommendCourseEntity;
import com.jalneza.ictpapp.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class RecommendCourseAdapter extends RecyclerView.Adapter<RecommendCourseAdapter.RecommendCourseHolder> {
    /**
     * Starts empty until setDataList is called, so no rows are shown before data arrives.
     */
    private List<RecommendCourseEntity> recommendCourseEntities = new ArrayList<>();
    private Context context;
    public RecommendCourseAdapter(Context context) {
        this.context=context;
    }

    public void setDataList(List<RecommendCourseEntity> dataList) {
        this.recommendCourseEntities = dataList;
        notifyDataSetChanged();
    }
    /**
     * Clears the held list in place; after setDataList this is the caller's own list.
     */
    public void claer() {
        this.recommendCourseEntities.clear();
    }

    @NonNull
    @Override
    public RecommendCourseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Because no parent is given, the layout_ attributes on the item layout's root view are
        // not applied when it is inflated.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_recommend_course_item, null);
        return new RecommendCourseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendCourseHolder recommendCourseHolder, int i) {
        // A new rounding transform with the argument 5 is built on each bind, the same setting
        // OldCourseAdapter uses for its images.
        RequestOptions specialOpt = new RequestOptions()
                .transform(new GlideRoundTransform(context, 5));
        Glide.with(context)
                .load(recommendCourseEntities.get(i).getCourse_img_url())
                .apply(specialOpt)
                .into(recommendCourseHolder.iv_img);
        recommendCourseHolder.tv_title.setText(recommendCourseEntities.get(i).getCourse_title());
        recommendCourseHolder.tv_teacher.setText(recommendCourseEntities.get(i).getCourse_teacher());
        // Html.fromHtml turns markup in the introduction into styled text, so a tag such as <b>
        // shows as formatting rather than as literal text.
        recommendCourseHolder.tv_content.setText(Html.fromHtml(recommendCourseEntities.get(i).getCourse_introduction()));
        // This click sends only the "package" and "courseId" extras to VideoStudyActivity; no
        // "packageId" extra is added here.
        recommendCourseHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context, VideoStudyActivity.class);
                intent.putExtra("package",recommendCourseEntities.get(i).getCourse_package());
                intent.putExtra("courseId",recommendCourseEntities.get(i).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommendCourseEntities.size();
    }

    /**
     * Finds the row's image, text fields and clickable container by id once, and reuses them on
     * every bind.
     */
    public class RecommendCourseHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_title;
        private TextView tv_teacher;
        private TextView tv_content;
        private RelativeLayout rl_item;

        public RecommendCourseHolder(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_teacher = itemView.findViewById(R.id.tv_teacher);
            tv_content = itemView.findViewById(R.id.tv_content);
            rl_item = itemView.findViewById(R.id.rl_item);

        }
    }
}
