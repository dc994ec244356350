/*
 * Lists question search results. Each row shows the title, a participant-count line, the view
 * count and up to five commenter avatars. Data comes in whole through setDataList, and tapping a
 * row opens QuestionDetailsActivity with the row's issue id as "question_id". Rows reuse the
 * fragment_questions_item layout, so the holder maps that layout's ids onto fields with a 3
 * suffix.
 */
package com.jalneza.ictpapp.adapter.search;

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
import com.jalneza.ictpapp.activity.questionsAndAnswers.QuestionDetailsActivity;
import com.jalneza.ictpapp.entity.search.SearchResultEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:SearchFour1Adapter
 *
 */
public class SearchFour1Adapter extends RecyclerView.Adapter<SearchFour1Adapter.SearchFourViewHolder> {

    /**
     * Replaced by reference in setDataList, so claer empties that same caller-owned list.
     */
    private List<SearchResultEntity> searchResultEntities = new ArrayList<>();
    private Context context;

    public SearchFour1Adapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<SearchResultEntity> entities) {
        this.searchResultEntities = entities;
        notifyDataSetChanged();
    }

    /**
     * Nothing is notified here, so a later notify or setDataList is needed before the cleared
     * state shows on screen.
     */
    public void claer() {
        this.searchResultEntities.clear();
    }

    @Override
    public SearchFourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_questions_item, null);
        return new SearchFourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchFourViewHolder holder, final int position) {
        holder.tv_title3.setText(searchResultEntities.get(position).getIssue_title());
        // Builds text such as "等12人参与讨论", with the participant count placed between the fixed
        // prefix and suffix.
        holder.tv_partake3.setText("等" + searchResultEntities.get(position).getParticipant_num() + "人参与讨论");
        holder.tv_browse3.setText(searchResultEntities.get(position).getViews_count());
        // A null head list skips this whole block, so the avatar slots are neither hidden nor
        // loaded for that bind.
        if (searchResultEntities.get(position).getCommentHeadList() != null) {
            // Slot n shows the row's own n-th head when the list has that many; the others are
            // hidden, since a recycled row may still show another question's heads.
            holder.image1.setVisibility(View.GONE);
            holder.image2.setVisibility(View.GONE);
            holder.image3.setVisibility(View.GONE);
            holder.image4.setVisibility(View.GONE);
            holder.image5.setVisibility(View.GONE);
            // Each test means size >= n, so slot n loads head n-1. With three heads, slots 1 to 3
            // load indices 0 to 2 and slots 4 and 5 stay GONE. Heads past the fifth are never
            // shown.
            if (searchResultEntities.get(position).getCommentHeadList().size() > 1 || searchResultEntities.get(position).getCommentHeadList().size() == 1) {
                Glide.with(context).load(searchResultEntities.get(position).getCommentHeadList().get(0).getHead_url()).into(holder.image1);
                holder.image1.setVisibility(View.VISIBLE);
            }
            if (searchResultEntities.get(position).getCommentHeadList().size() > 2 || searchResultEntities.get(position).getCommentHeadList().size() == 2) {
                Glide.with(context).load(searchResultEntities.get(position).getCommentHeadList().get(1).getHead_url()).into(holder.image2);
                holder.image2.setVisibility(View.VISIBLE);
            }
            if (searchResultEntities.get(position).getCommentHeadList().size() > 3 || searchResultEntities.get(position).getCommentHeadList().size() == 3) {
                Glide.with(context).load(searchResultEntities.get(position).getCommentHeadList().get(2).getHead_url()).into(holder.image3);
                holder.image3.setVisibility(View.VISIBLE);
            }
            if (searchResultEntities.get(position).getCommentHeadList().size() > 4 || searchResultEntities.get(position).getCommentHeadList().size() == 4) {
                Glide.with(context).load(searchResultEntities.get(position).getCommentHeadList().get(3).getHead_url()).into(holder.image4);
                holder.image4.setVisibility(View.VISIBLE);
            }
            if (searchResultEntities.get(position).getCommentHeadList().size() > 5 || searchResultEntities.get(position).getCommentHeadList().size() == 5) {
                Glide.with(context).load(searchResultEntities.get(position).getCommentHeadList().get(4).getHead_url()).into(holder.image5);
                holder.image5.setVisibility(View.VISIBLE);
            }
        }
        //点击跳转到问题详情
        holder.ll_questions_item3.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // The adapter's own Context starts the activity, and the id is read from the
                      // list at click time, using the position captured at this bind.
                      Intent intent = new Intent(context, QuestionDetailsActivity.class);
                      intent.putExtra("question_id",searchResultEntities.get(position).getIssue_id());
                      context.startActivity(intent);
                  }
              });
    }

    @Override
    public int getItemCount() {
        return searchResultEntities.size();
    }

    public class SearchFourViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_questions_item3;
        private TextView tv_title3;
        private TextView tv_partake3;
        private TextView tv_browse3;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private ImageView image4;
        private ImageView image5;

        public SearchFourViewHolder(View itemView) {
            super(itemView);
            // These ids come from fragment_questions_item, which SearchFourAdapter also inflates;
            // only the field names differ.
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
