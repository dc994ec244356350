/*
 * Shows recommended courses as rows of title and image; tapping a row opens VideoStudyActivity for
 * that course. The host fills the list through setDataList, which redraws all rows, and each bind
 * reads the entity at its position for both the display and the click extras.
 */
package com.jalneza.ictpapp.adapter.order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.entity.newEntity.home.RecommendCourseEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderRecommendAdapter extends RecyclerView.Adapter<OrderRecommendAdapter.OrderRecommendViewHolder> {

    private Context context;
    private List<RecommendCourseEntity> recommendCourseEntities = new ArrayList<>();

    public OrderRecommendAdapter(Context context) {
        this.context = context;
    }
    /**
     * Stores the caller's list itself, so a later claer empties that same list.
     */
    public void setDataList(List<RecommendCourseEntity> dataList){
        recommendCourseEntities = dataList;
        notifyDataSetChanged();
    }
    /**
     * Does not notify the RecyclerView, so the old rows stay on screen until the next refresh.
     */
    public void claer(){
        recommendCourseEntities.clear();
    }

    @Override
    public OrderRecommendViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_recommend_item, null);
        return new OrderRecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderRecommendViewHolder orderRecommendViewHolder, final int position) {
        orderRecommendViewHolder.tv_course.setText(recommendCourseEntities.get(position).getCourse_title());
        Glide.with(context)
                .load(recommendCourseEntities.get(position).getCourse_img_url())
                .into(orderRecommendViewHolder.iv_course);
        // The whole row is the click target; the "package" and "courseId" extras carry the course
        // package and id, read from the list at tap time with the position captured when bound.
        orderRecommendViewHolder.ll_like_item.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoStudyActivity.class);
                intent.putExtra("package",recommendCourseEntities.get(position).getCourse_package());
                intent.putExtra("courseId",recommendCourseEntities.get(position).getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommendCourseEntities.size();
    }

    /**
     * Holds the title, image and clickable container, looked up once per created row.
     */
    public class OrderRecommendViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_course;
        private ImageView iv_course;
        private LinearLayout ll_like_item;
        public OrderRecommendViewHolder(View view) {
            super(view);
            tv_course = view.findViewById(R.id.tv_course);
            iv_course = view.findViewById(R.id.iv_course);
            ll_like_item = view.findViewById(R.id.ll_like_item);
        }
    }
}
