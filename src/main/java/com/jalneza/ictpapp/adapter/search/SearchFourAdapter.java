/*
 * Lists questions with a "new" or "hot" badge drawn inline at the start of the title, plus a
 * participant-count line, a view count and up to five rounded commenter avatars. setDataList swaps
 * in the whole list. Tapping anywhere on a row opens QuestionDetailsActivity with that question's
 * issue id under "question_id". It inflates the same fragment_questions_item layout as
 * SearchFour1Adapter.
 */
package com.jalneza.ictpapp.adapter.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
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
import com.jalneza.ictpapp.entity.search.QuestionsEntity;
import com.jalneza.ictpapp.util.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:SearchFourAdapter
 *
 */
public class SearchFourAdapter extends RecyclerView.Adapter<SearchFourAdapter.SearchFourViewHolder> {

    /**
     * Held by reference, so claer empties the caller's list and leaves the RecyclerView to be
     * refreshed by a later notify.
     */
    private List<QuestionsEntity> questionsEntities = new ArrayList<>();
    private Context context;

    public SearchFourAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<QuestionsEntity> entities) {
        questionsEntities = entities;
        notifyDataSetChanged();
    }

    public void claer() {
        this.questionsEntities.clear();
    }

    @Override
    public SearchFourViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_questions_item, null);
        return new SearchFourViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchFourViewHolder holder, final int position) {
        // Attached to the whole item view, so any tap in the row opens the details, using the
        // position captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, QuestionDetailsActivity.class);
                intent.putExtra("question_id", questionsEntities.get(position).getIssue_id());
                context.startActivity(intent);
            }
        });
        // Two leading spaces are added so index 0 can carry the badge image and index 1 stays as a
        // gap before the title; for example, "Java" becomes "  Java".
        SpannableString spannableString = new SpannableString("  " + questionsEntities.get(position).getIssue_title());
        // issue_tag 2 shows the plain title and leaves the padded string unused; tag 0 picks the
        // search_new drawable and tag 1 picks search_hot.
        if (questionsEntities.get(position).getIssue_tag() == 2) {
            holder.tv_title.setText(questionsEntities.get(position).getIssue_title());
        } else {
            Drawable drawable = null;
            if (questionsEntities.get(position).getIssue_tag() == 0) {
                drawable = context.getResources().getDrawable(R.drawable.search_new, null);
            } else if (questionsEntities.get(position).getIssue_tag() == 1) {
                drawable = context.getResources().getDrawable(R.drawable.search_hot, null);
            }
            // An ImageSpan sizes itself from the drawable's bounds, so they are set here to the
            // drawable's intrinsic size, unscaled.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // ALIGN_BASELINE sits the badge's bottom on the text baseline.
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            // The span covers [0, 1), so the image replaces the first space.
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_title.setText(spannableString);
        }
        holder.tv_partake.setText("等" + questionsEntities.get(position).getParticipant_num() + "人参与讨论");
        holder.tv_browse.setText(questionsEntities.get(position).getViews_count());
        // Slots past the row's own heads are hidden, since a recycled row may still show another
        // question's heads.
        holder.image1.setVisibility(View.GONE);
        holder.image2.setVisibility(View.GONE);
        holder.image3.setVisibility(View.GONE);
        holder.image4.setVisibility(View.GONE);
        holder.image5.setVisibility(View.GONE);
        // The loop walks the whole head list, but only indices 0 to 4 match a branch. A list of
        // seven fills all five slots and ignores the last two, and an empty list leaves every slot
        // GONE.
        if (questionsEntities.get(position).getComment_head_list().size() > 0) {
            for (int i = 0; i < questionsEntities.get(position).getComment_head_list().size(); i++) {
                if (i == 0) {
                    // Each avatar goes through GlideRoundTransform with 20 as its argument before
                    // reaching its ImageView.
                    Glide.with(context).load(questionsEntities.get(position).getComment_head_list().get(i).getHead_url())
                            .transform(new GlideRoundTransform(context, 20)).into(holder.image1);
                    holder.image1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    Glide.with(context).load(questionsEntities.get(position).getComment_head_list().get(i).getHead_url())
                            .transform(new GlideRoundTransform(context, 20)).into(holder.image2);
                    holder.image2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    Glide.with(context).load(questionsEntities.get(position).getComment_head_list().get(i).getHead_url())
                            .transform(new GlideRoundTransform(context, 20)).into(holder.image3);
                    holder.image3.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    Glide.with(context).load(questionsEntities.get(position).getComment_head_list().get(i).getHead_url())
                            .transform(new GlideRoundTransform(context, 20)).into(holder.image4);
                    holder.image4.setVisibility(View.VISIBLE);
                } else if (i == 4) {
                    Glide.with(context).load(questionsEntities.get(position).getComment_head_list().get(i).getHead_url())
                            .transform(new GlideRoundTransform(context, 20)).into(holder.image5);
                    holder.image5.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return questionsEntities.size();
    }

    public class SearchFourViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout ll_questions_item;
        private TextView tv_title;
        private TextView tv_partake;
        private TextView tv_browse;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private ImageView image4;
        private ImageView image5;

        public SearchFourViewHolder(View itemView) {
            super(itemView);
            ll_questions_item = itemView.findViewById(R.id.ll_questions_item);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_partake = itemView.findViewById(R.id.tv_discuss);
            tv_browse = itemView.findViewById(R.id.tv_browse);
            image1 = itemView.findViewById(R.id.image1);
            image2 = itemView.findViewById(R.id.image2);
            image3 = itemView.findViewById(R.id.image3);
            image4 = itemView.findViewById(R.id.image4);
            image5 = itemView.findViewById(R.id.image5);
        }
    }
}
