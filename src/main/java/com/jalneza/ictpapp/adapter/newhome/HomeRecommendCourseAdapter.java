/*
 * Sizes a RecyclerView from a list of recommended-course entities and inflates one
 * home_recommend_course_item row per entity, holding its image, title, teacher and content views.
 */
package com.jalneza.ictpapp.adapter.newhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.newEntity.home.RecommendCourseEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendCourseAdapter extends RecyclerView.Adapter<HomeRecommendCourseAdapter.HomeRecommendCourseViewHoder> {

    private Context context;
    /**
     * Begins empty, so the list shows no rows until setDataList is called.
     */
    private List<RecommendCourseEntity> recommendCourseEntities = new ArrayList<>();

    public HomeRecommendCourseAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps a reference to the given list rather than a copy and does not notify the RecyclerView,
     * so the caller must trigger a refresh for the new row count to show.
     */
    public void setDataList(List<RecommendCourseEntity> dataList){
        recommendCourseEntities = dataList;
    }
    /**
     * Empties the list currently held, which is the caller's own list once setDataList has run.
     */
    public void claer(){
        recommendCourseEntities.clear();
    }
    @Override
    public HomeRecommendCourseViewHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_recommend_course_item, null);
        return new HomeRecommendCourseViewHoder(view);
    }

    @Override
    public int getItemCount() {
        return recommendCourseEntities.size();
    }

    @Override
    public void onBindViewHolder(HomeRecommendCourseViewHoder homeRecommendCourseViewHoder, int i) {

    }

    /**
     * Looks up the four row views once when the row is created so binding does not repeat
     * findViewById.
     */
    public class HomeRecommendCourseViewHoder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_title;
        private TextView tv_teacher;
        private TextView tv_content;
        public HomeRecommendCourseViewHoder(View view) {
            super(view);
            iv_img = view.findViewById(R.id.iv_img);
            tv_title = view.findViewById(R.id.tv_title);
            tv_teacher = view.findViewById(R.id.tv_teacher);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }
}
