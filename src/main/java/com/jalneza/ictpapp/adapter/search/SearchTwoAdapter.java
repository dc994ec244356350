/*
 * Lists course search results, one home_recommend_course_item row per entry with a cropped,
 * rounded cover image, the title, teacher and introduction. Clicking a row opens
 * VideoStudyActivity with the course's package, id and package id. setDataList takes the caller's
 * list by reference and refreshes, while claer empties that same list without notifying the
 * RecyclerView. The Context given at construction is used for Glide, for the round transform and
 * for starting the activity.
 */
package com.jalneza.ictpapp.adapter.search;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.entity.search.SearchResultEntity;
import com.jalneza.ictpapp.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class SearchTwoAdapter extends RecyclerView.Adapter<SearchTwoAdapter.SearchTwoViewHolder> {

    private Context context;
    private List<SearchResultEntity> searchResultEntities = new ArrayList<>();

    public SearchTwoAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<SearchResultEntity> dataList) {
        // The caller's list is used directly, so changes made to it later by the caller show up on
        // rebind. Null makes getItemCount throw.
        this.searchResultEntities = dataList;
        notifyDataSetChanged();
    }

    /**
     * Empties the caller's list too, since the adapter holds the same reference. No notify is
     * sent, so rows stay on screen until the next refresh.
     */
    public void claer() {
        searchResultEntities.clear();
    }

    @NonNull
    @Override
    public SearchTwoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without a parent, so the root's layout_ attributes aren't resolved against the
        // RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_recommend_course_item, null);
        return new SearchTwoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchTwoViewHolder searchTwoViewHolder, final int i) {
        // Glide applies the transforms in order: CenterCrop first fills the image view's bounds,
        // then GlideRoundTransform works on the cropped bitmap, so the rounding is done on the
        // cropped result.
        Glide.with(context).load(searchResultEntities.get(i).getCourse_img_url()).transform(new CenterCrop(),
                new GlideRoundTransform(context, 5)).into(searchTwoViewHolder.iv_img);
        searchTwoViewHolder.tv_title.setText(searchResultEntities.get(i).getCourse_title());
        searchTwoViewHolder.tv_teacher.setText(searchResultEntities.get(i).getCourse_teacher());
        searchTwoViewHolder.tv_content.setText(searchResultEntities.get(i).getCourse_introduction());
        // On click, the entity is fetched again at the bound position and its package, id and
        // package id are passed to VideoStudyActivity.
        searchTwoViewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoStudyActivity.class);
                intent.putExtra("package", searchResultEntities.get(i).getCourse_package());
                intent.putExtra("courseId", searchResultEntities.get(i).getId());
                intent.putExtra("packageId", searchResultEntities.get(i).getCourse_package_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return searchResultEntities.size();
    }

    public class SearchTwoViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_img;
        private TextView tv_title, tv_content, tv_teacher;
        private RelativeLayout rl_item;

        /**
         * Finds the course row's views by id. rl_item is the row container that takes the click.
         */
        public SearchTwoViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_teacher = itemView.findViewById(R.id.tv_teacher);
            tv_content = itemView.findViewById(R.id.tv_content);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }
}
