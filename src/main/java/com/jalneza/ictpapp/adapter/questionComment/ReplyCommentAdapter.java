/*
 * Binds the replies under one comment: avatar, name, time and text. A reply aimed at another
 * student has that student's name as a prefix, shown in a highlight color. QuestionCommentAdapter
 * creates one instance per comment row and passes that row's child list through setDataList. Taps
 * go out through ViewOnclick with the reply's position, which the parent pairs with the comment's
 * position.
 */
package com.jalneza.ictpapp.adapter.questionComment;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.questionComment.QuestionOneListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:ReplyCommentAdapter
 *
 */
public class ReplyCommentAdapter extends RecyclerView.Adapter<ReplyCommentAdapter.ReplyCommentViewHoder> {

    /**
     * Held by reference, so claer clears the list the caller passed in.
     */
    private List<QuestionOneListEntity> questionOneListEntities = new ArrayList<>();
    private Context context;
    private ViewOnclick viewOnclick;

    public ReplyCommentAdapter(Context context, ViewOnclick viewOnclick) {
        this.context = context;
        this.viewOnclick = viewOnclick;
    }

    public void setDataList(List<QuestionOneListEntity> entities) {
        this.questionOneListEntities = entities;
        notifyDataSetChanged();
    }

    /**
     * Leaves the RecyclerView un-notified, so it redraws only after a later data change.
     */
    public void claer() {
        this.questionOneListEntities.clear();
    }

    @Override
    public ReplyCommentViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reply_comment_item, null);
        return new ReplyCommentViewHoder(view);
    }

    @Override
    public void onBindViewHolder(ReplyCommentViewHoder holder, final int position) {
        // view02 marks a reply row, distinct from the view01 used on comment rows.
        holder.itemView.setId(R.id.view02);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewOnclick.viewOnclick(view, position);
            }
        });
        Glide.with(context).load(questionOneListEntities.get(position).getHead_url()).into(holder.iv_reply_head);
        holder.tv_reply_username.setText(questionOneListEntities.get(position).getStudent_name());
        holder.tv_reply_time.setText(questionOneListEntities.get(position).getComment_time());
        // An empty target name shows the bare comment. A non-empty name builds "回复 name：comment".
        if (!questionOneListEntities.get(position).getStudent_name_be_commented().equals("")) {
            SpannableString spannableString = new SpannableString("回复 " + questionOneListEntities.get(position).getStudent_name_be_commented() + "：" + questionOneListEntities.get(position).getComment());
            // The span runs from index 3, just after "回复 ", to name length + 4, so it colors the
            // name and the full-width colon. For the name "Li" the text is "回复 Li：...", and
            // indices 3 to 6 cover "Li：". Color c37 is read from resources on every bind.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.c37)), 3, questionOneListEntities.get(position).getStudent_name_be_commented().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_reply_content.setText(spannableString);
        } else {
            holder.tv_reply_content.setText(questionOneListEntities.get(position).getComment());
        }
    }

    @Override
    public int getItemCount() {
        return questionOneListEntities.size();
    }

    public class ReplyCommentViewHoder extends RecyclerView.ViewHolder {

        private ImageView iv_reply_head;
        private TextView tv_reply_username;
        private TextView tv_reply_time;
        private TextView tv_reply_content;

        public ReplyCommentViewHoder(View itemView) {
            super(itemView);
            iv_reply_head = itemView.findViewById(R.id.iv_reply_head);
            tv_reply_username = itemView.findViewById(R.id.tv_reply_username);
            tv_reply_time = itemView.findViewById(R.id.tv_reply_time);
            tv_reply_content = itemView.findViewById(R.id.tv_reply_content);
        }
    }

    public interface ViewOnclick {
        void viewOnclick(View view, int position);
    }
}
