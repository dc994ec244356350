/*
 * Shows a two-level course catalogue. Each row is a unit with its number and name, a fold icon,
 * and a nested list of that unit's chapters. Every bind builds a new CourseTwoCatalogueAdapter for
 * the unit's children. Its tap callback is chained to the VideoPlayOnclickListener passed to
 * setDataList, so a chapter tap arrives there with the view and the chapter's file. The fold state
 * lives in each entity's zhedie flag: the icon listener flips it and every bind reads it back.
 */
package com.jalneza.ictpapp.adapter.videoStudy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.studyCourse.CourseCatalogueEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseCatalogueAdapter extends RecyclerView.Adapter<CourseCatalogueAdapter.CourseCatalogueViewHolder> {
    private List<CourseCatalogueEntity> courseCatalogueEntities = new ArrayList<>();
    /**
     * Refers only to the child adapter of the most recently bound row. Each row's own child
     * adapter is held by its nested RecyclerView.
     */
    private CourseTwoCatalogueAdapter courseTwoCatalogueAdapter;
    /**
     * Receives chapter taps. The chained child callbacks read this field when a tap happens, not
     * at bind time.
     */
    private VideoPlayOnclickListener videoPlayOnclickListener;
    private Context context;

    public CourseCatalogueAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the list and the listener together, then redraws. The listener must be set before any
     * chapter is tapped.
     */
    public void setDataList(List<CourseCatalogueEntity> dataList, VideoPlayOnclickListener videoPlayOnclickListener) {
        courseCatalogueEntities = dataList;
        this.videoPlayOnclickListener = videoPlayOnclickListener;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list but notifies no change.
     */
    public void claer() {
        courseCatalogueEntities.clear();
    }

    @NonNull
    @Override
    public CourseCatalogueViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.one_catalogue_item, null);
        return new CourseCatalogueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseCatalogueViewHolder courseCatalogueViewHolder, @SuppressLint("RecyclerView") int position) {
        // A new child adapter for each bind ensures a recycled holder never shows the previous
        // unit's chapters.
        courseTwoCatalogueAdapter = new CourseTwoCatalogueAdapter(context, new CourseTwoCatalogueAdapter.TwoVideoPlayOnclickListener() {
            @Override
            public void onclick(View view, String url) {
                videoPlayOnclickListener.onclick(view, url);
            }
        });
        // The nested list stacks chapters vertically with its own LinearLayoutManager, created
        // again on each bind.
        courseCatalogueViewHolder.rv_erji.setLayoutManager(new LinearLayoutManager(context));
        courseCatalogueViewHolder.rv_erji.setAdapter(courseTwoCatalogueAdapter);
        // getChildren is handed to the child adapter by reference. A unit without children gets a
        // new empty list.
        courseTwoCatalogueAdapter.setDataList(courseCatalogueEntities.get(position).getChildren());
        courseCatalogueViewHolder.unit.setText(courseCatalogueEntities.get(position).getUnit_num());
        courseCatalogueViewHolder.title.setText(courseCatalogueEntities.get(position).getUnit_name());
        // A recycled holder shows the fold state of the unit it is bound to now.
        courseCatalogueViewHolder.iv_zhedie.setImageResource(courseCatalogueEntities.get(position).isZhedie() ? R.drawable.shang : R.drawable.xia);
        // Example: when isZhedie is true, the row shows the shang icon and the chapter list. When
        // false, it shows xia and removes the list with GONE.
        courseCatalogueViewHolder.rv_erji.setVisibility(courseCatalogueEntities.get(position).isZhedie() ? View.VISIBLE : View.GONE);
        // The listener flips the entity's flag as well as the views, so a later rebind of this row
        // restores the same fold state.
        courseCatalogueViewHolder.iv_zhedie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (courseCatalogueEntities.get(position).isZhedie()) {
                    //收起二级目录
                    courseCatalogueViewHolder.iv_zhedie.setImageResource(R.drawable.xia);
                    courseCatalogueEntities.get(position).setZhedie(false);
                    courseCatalogueViewHolder.rv_erji.setVisibility(View.GONE);
                } else {
                    //展开二级目录
                    courseCatalogueViewHolder.iv_zhedie.setImageResource(R.drawable.shang);
                    courseCatalogueEntities.get(position).setZhedie(true);
                    courseCatalogueViewHolder.rv_erji.setVisibility(View.VISIBLE);
                }
            }
        });

        // 点击标题后恢复图片
        courseCatalogueViewHolder.ll_course_name.setOnClickListener(new View.OnClickListener() {
            // Only swaps the icon to shang. zhedie and the chapter list's visibility stay
            // unchanged, and the next bind redraws the icon from the flag.
            @Override
            public void onClick(View view) {
                courseCatalogueViewHolder.iv_zhedie.setImageDrawable(context.getResources().getDrawable(R.drawable.shang, null));
            }
        });
    }

    @Override
    public int getItemCount() {
        return courseCatalogueEntities.size();
    }

    /**
     * Holder for one unit row. rv_erji is the nested chapter list and iv_zhedie is the fold
     * toggle.
     */
    public class CourseCatalogueViewHolder extends RecyclerView.ViewHolder {

        private TextView unit;
        private TextView title;
        private ImageView iv_zhedie;
        private RecyclerView rv_erji;
        private LinearLayout ll_course_name;

        public CourseCatalogueViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_course_name = itemView.findViewById(R.id.ll_course_name);
            unit = itemView.findViewById(R.id.tv_unit);
            title = itemView.findViewById(R.id.tv_title);
            iv_zhedie = itemView.findViewById(R.id.iv_zhedie);
            rv_erji = itemView.findViewById(R.id.rv_erji);
        }
    }

    /**
     * Callback for a chapter tap. It receives the tapped view and the chapter's catalogfile value.
     */
    public interface VideoPlayOnclickListener {
        void onclick(View view, String url);
    }
}
