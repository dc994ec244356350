/*
 * Shows mixed search results in one list, picking a course, news or question row for each entry
 * from its search type. getItemViewType maps an entry to a view-type code, onCreateViewHolder
 * inflates the layout and holder for that code, and onBindViewHolder branches on the holder class
 * to fill the row. Each row's click opens the course, news or question details activity with the
 * entry's ids as extras. All three steps share one list that setData only appends to, and the
 * Context given at construction is used for inflating, Glide loads and starting activities.
 */
package com.jalneza.ictpapp.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.newsActivity.NewsDetailsActivity;
import com.jalneza.ictpapp.activity.questionsAndAnswers.QuestionDetailsActivity;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.entity.search.SearchResultEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchOneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts empty, so the list shows no rows until setData is first called; entries are read by
     * adapter position in every bind and click.
     */
    private List<SearchResultEntity> searchResultEntities = new ArrayList<>();

    public SearchOneAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * Appends rather than replaces: calling it twice with the same three results shows six rows. A
     * null argument throws from addAll. notifyDataSetChanged rebinds every visible row because
     * positions are not reported one by one.
     */
    public void setData(List<SearchResultEntity> data) {
        searchResultEntities.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return searchResultEntities.size();
    }

    /**
     * View-type codes shared by getItemViewType and the switch in onCreateViewHolder. They are
     * final and initialised with constants, which is what lets them serve as case labels.
     */
    public final int ITEMONE = 1;
    public final int ITEMTWO = 2;
    public final int ITEMTHREE = 3;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The switch handles each code getItemViewType can return (1, 2 or 3), so one of the cases
        // always assigns a holder.
        RecyclerView.ViewHolder viewHolder = null;
        switch (i) {
            case ITEMONE:
                // The parent is passed with attachToRoot false so the row gets its layout params
                // from the RecyclerView, which attaches the view itself.
                View view1 = LayoutInflater.from(context).inflate(R.layout.home_recommend_course_item,
                        viewGroup, false);
                viewHolder = new OneViewHolder(view1);
                break;
            case ITEMTWO:
                View view2 = LayoutInflater.from(context).inflate(R.layout.fragment_home3_item,
                        viewGroup, false);
                viewHolder = new TwoViewHolder(view2);
                break;
            case ITEMTHREE:
                View view3 = LayoutInflater.from(context).inflate(R.layout.fragment_questions_item,
                        viewGroup, false);
                viewHolder = new ThreeViewHolder(view3);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
        // The holder class stands for the view type, so each branch reads only the fields that
        // belong to that row kind.
        if (viewHolder instanceof OneViewHolder) {
            Glide.with(context)
                    .load(searchResultEntities.get(i).getCourse_img_url())
                    .into(((OneViewHolder) viewHolder).iv_img1);
            ((OneViewHolder) viewHolder).tv_title1.setText(searchResultEntities.get(i).getCourse_title());
            ((OneViewHolder) viewHolder).tv_teacher1.setText(searchResultEntities.get(i).getCourse_teacher());
            ((OneViewHolder) viewHolder).tv_content1.setText(searchResultEntities.get(i).getCourse_introduction());
            ((OneViewHolder) viewHolder).rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, VideoStudyActivity.class);
                    intent.putExtra("package", searchResultEntities.get(i).getCourse_package());
                    intent.putExtra("courseId", searchResultEntities.get(i).getId());
                    intent.putExtra("packageId", searchResultEntities.get(i).getCourse_package_id());
                    context.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof TwoViewHolder) {
            Glide.with(context)
                    .load(searchResultEntities.get(i).getTrends_img_url())
                    .into(((TwoViewHolder) viewHolder).iv_image2);
            ((TwoViewHolder) viewHolder).tv_title2.setText(searchResultEntities.get(i).getTrends_title());
            ((TwoViewHolder) viewHolder).tv_source2.setText(searchResultEntities.get(i).getTrends_source());
            ((TwoViewHolder) viewHolder).tv_tag2.setText(searchResultEntities.get(i).getTrends_tag());
            ((TwoViewHolder) viewHolder).ll_item2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewsDetailsActivity.class);
                    intent.putExtra("newsID", searchResultEntities.get(i).getTrends_id());
                    intent.putExtra("newsType", searchResultEntities.get(i).getTrends_type());
                    context.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof ThreeViewHolder) {
            ((ThreeViewHolder) viewHolder).tv_title3.setText(searchResultEntities.get(i).getIssue_title());
            ((ThreeViewHolder) viewHolder).tv_partake3.setText("等" + searchResultEntities.get(i).getParticipant_num() + "人参与讨论");
            ((ThreeViewHolder) viewHolder).tv_browse3.setText(searchResultEntities.get(i).getViews_count());
            // Only a non-null head list touches the avatar slots. A list longer than five still
            // shows just its first five heads.
            if (searchResultEntities.get(i).getCommentHeadList() != null) {
                // Slot n shows the row's own n-th head when the list has that many; the others
                // are hidden, since a recycled row may still show another question's heads.
                ((ThreeViewHolder) viewHolder).image1.setVisibility(View.GONE);
                ((ThreeViewHolder) viewHolder).image2.setVisibility(View.GONE);
                ((ThreeViewHolder) viewHolder).image3.setVisibility(View.GONE);
                ((ThreeViewHolder) viewHolder).image4.setVisibility(View.GONE);
                ((ThreeViewHolder) viewHolder).image5.setVisibility(View.GONE);
                // Each test means size >= n, so slot n uses head n-1. For example, three heads
                // make slots 1–3 visible while slots 4 and 5 stay GONE from the reset above.
                if (searchResultEntities.get(i).getCommentHeadList().size() > 1 || searchResultEntities.get(i).getCommentHeadList().size() == 1) {
                    Glide.with(context).load(searchResultEntities.get(i).getCommentHeadList().get(0).getHead_url())
                            .into(((ThreeViewHolder) viewHolder).image1);
                    ((ThreeViewHolder) viewHolder).image1.setVisibility(View.VISIBLE);
                }
                if (searchResultEntities.get(i).getCommentHeadList().size() > 2 || searchResultEntities.get(i).getCommentHeadList().size() == 2) {
                    Glide.with(context).load(searchResultEntities.get(i).getCommentHeadList().get(1).getHead_url())
                            .into(((ThreeViewHolder) viewHolder).image2);
                    ((ThreeViewHolder) viewHolder).image2.setVisibility(View.VISIBLE);
                }
                if (searchResultEntities.get(i).getCommentHeadList().size() > 3 || searchResultEntities.get(i).getCommentHeadList().size() == 3) {
                    Glide.with(context).load(searchResultEntities.get(i).getCommentHeadList().get(2).getHead_url())
                            .into(((ThreeViewHolder) viewHolder).image3);
                    ((ThreeViewHolder) viewHolder).image3.setVisibility(View.VISIBLE);
                }
                if (searchResultEntities.get(i).getCommentHeadList().size() > 4 || searchResultEntities.get(i).getCommentHeadList().size() == 4) {
                    Glide.with(context).load(searchResultEntities.get(i).getCommentHeadList().get(3).getHead_url())
                            .into(((ThreeViewHolder) viewHolder).image4);
                    ((ThreeViewHolder) viewHolder).image4.setVisibility(View.VISIBLE);
                }
                if (searchResultEntities.get(i).getCommentHeadList().size() > 5 || searchResultEntities.get(i).getCommentHeadList().size() == 5) {
                    Glide.with(context).load(searchResultEntities.get(i).getCommentHeadList().get(4).getHead_url())
                            .into(((ThreeViewHolder) viewHolder).image5);
                    ((ThreeViewHolder) viewHolder).image5.setVisibility(View.VISIBLE);
                }
            }
            ((ThreeViewHolder) viewHolder).ll_questions_item3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, QuestionDetailsActivity.class);
                    // Only the issue id is sent; the question screen gets nothing else from the
                    // row.
                    intent.putExtra("question_id", searchResultEntities.get(i).getIssue_id());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * "course" gives ITEMONE, "news" gives ITEMTWO, and every other value, unknown ones included,
     * gives ITEMTHREE. equals is called on the entity's value, so a null search_type throws here.
     */
    @Override
    public int getItemViewType(int position) {
        // The match is exact and case-sensitive, so "Course" falls through to the question row.
        if (searchResultEntities.get(position).getSearch_type().equals("course")) {
            return ITEMONE;
        } else if (searchResultEntities.get(position).getSearch_type().equals("news")) {
            return ITEMTWO;
        } else {
            return ITEMTHREE;
        }
    }

    /**
     * The position serves as the id, so an entry's id is its index in the list. Because setData
     * only appends, existing entries keep their ids.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds the course row's views in home_recommend_course_item by id. The lookups run once per
     * holder, and binding reuses them.
     */
    public class OneViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_img1;
        private TextView tv_title1, tv_teacher1, tv_content1;
        private RelativeLayout rl_item;

        public OneViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_img1 = itemView.findViewById(R.id.iv_img);
            tv_title1 = itemView.findViewById(R.id.tv_title);
            tv_teacher1 = itemView.findViewById(R.id.tv_teacher);
            tv_content1 = itemView.findViewById(R.id.tv_content);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }

    public class TwoViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title2, tv_tag2, tv_source2;
        private ImageView iv_image2;
        private LinearLayout ll_item2;

        public TwoViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title2 = itemView.findViewById(R.id.tv_title);
            tv_tag2 = itemView.findViewById(R.id.tv_tag);
            tv_source2 = itemView.findViewById(R.id.tv_source);
            iv_image2 = itemView.findViewById(R.id.iv_image);
            // The click target in fragment_home3_item has the id ll_item3; SearchThreeAdapter uses
            // the same id with the same layout.
            ll_item2 = itemView.findViewById(R.id.ll_item3);
        }
    }

    /**
     * Holds the question row's text views, the five avatar slots bound in order from the head
     * list, and the clickable container.
     */
    public class ThreeViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_title3, tv_partake3, tv_browse3;
        private ImageView image1, image2, image3, image4, image5;
        private LinearLayout ll_questions_item3;

        public ThreeViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_questions_item3 = itemView.findViewById(R.id.ll_questions_item);
            tv_title3 = itemView.findViewById(R.id.tv_title);
            tv_partake3 = itemView.findViewById(R.id.tv_discuss);
            tv_browse3 = itemView.findViewById(R.id.tv_browse);
            image1 = itemView.findViewById(R.id.image1);
            image2 = itemView.findViewById(R.id.image2);
            image3 = itemView.findViewById(R.id.image3);
            image4 = itemView.findViewById(R.id.image4);
            image5 = itemView.findViewById(R.id.image5);
        }
    }
}
