/*
 * Binds top-level question comments into rows, and each row holds a nested RecyclerView of replies
 * driven by its own ReplyCommentAdapter. The caller supplies the list with setDataList and passes
 * one ViewOnclick callback. Row taps reach that callback as (view, position), and reply taps reach
 * it as (view, groupPosition, childPosition), so it learns both which comment and which reply was
 * touched. Each comment's child list feeds both the reply count text and the nested adapter.
 */
package com.jalneza.ictpapp.adapter.questionComment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.questionComment.QuestionOneListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:QuestionCommentAdapter
 *
 */
public class QuestionCommentAdapter extends RecyclerView.Adapter<QuestionCommentAdapter.QuestionCommentViewHoder> {

    /**
     * Held by reference after setDataList, so claer empties the caller's own list too.
     */
    private List<QuestionOneListEntity> questionOneListEntities = new ArrayList<>();
    private Context context;
    /**
     * Overwritten on every bind, so it refers only to the adapter of the most recently bound row;
     * each row's nested RecyclerView keeps its own instance.
     */
    private ReplyCommentAdapter replyCommentAdapter;
    private ViewOnclick viewOnclick;

    public QuestionCommentAdapter(Context context, ViewOnclick viewOnclick) {
        this.context = context;
        this.viewOnclick = viewOnclick;
    }


    public void setDataList(List<QuestionOneListEntity> entities) {
        this.questionOneListEntities = entities;
        notifyDataSetChanged();
    }

    /**
     * Clears without notifying the RecyclerView, so the rows on screen change only after a later
     * setDataList or notify call.
     */
    public void claer() {
        this.questionOneListEntities.clear();
    }

    @Override
    public QuestionCommentViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_comment_item, null);
        return new QuestionCommentViewHoder(view);
    }

    @Override
    public void onBindViewHolder(QuestionCommentViewHoder holder, final int position) {
        // Comment rows get view01 while reply rows get view02, so the shared callback can tell the
        // two kinds of tapped view apart by id.
        holder.itemView.setId(R.id.view01);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewOnclick.viewOnclick(view, position);
            }
        });
        // A fresh reply adapter per bind captures this row's position and turns a reply's
        // childPosition into the two-index callback; for example, the second reply under the
        // fourth comment reports (view, 3, 1).
        replyCommentAdapter = new ReplyCommentAdapter(context, new ReplyCommentAdapter.ViewOnclick() {
            @Override
            public void viewOnclick(View view, int childPosition) {
                viewOnclick.viewOnclick(view, position, childPosition);
            }
        });
        holder.rv_reply.setLayoutManager(new LinearLayoutManager(context));
        holder.rv_reply.setAdapter(replyCommentAdapter);
        Glide.with(context).load(questionOneListEntities.get(position).getHead_url()).into(holder.iv_comment_userHead);
        holder.tv_comment_userName.setText(questionOneListEntities.get(position).getStudent_name());
        holder.tv_comment_content.setText(questionOneListEntities.get(position).getComment());
        holder.tv_comment_time.setText(questionOneListEntities.get(position).getComment_time());
        // The count comes from the child list size, so 3 replies show as "3回复".
        holder.tv_comment_num.setText(questionOneListEntities.get(position).getChildList().size() + "回复");
        // The same child list drives the count text above, so the shown count and the number of
        // nested rows come from one source.
        replyCommentAdapter.setDataList(questionOneListEntities.get(position).getChildList());
    }

    @Override
    public int getItemCount() {
        return questionOneListEntities.size();
    }

    public class QuestionCommentViewHoder extends RecyclerView.ViewHolder {

        private ImageView iv_comment_userHead;
        private TextView tv_comment_userName;
        private TextView tv_comment_content;
        private TextView tv_comment_time;
        private TextView tv_comment_num;
        private RecyclerView rv_reply;

        public QuestionCommentViewHoder(View itemView) {
            super(itemView);

            iv_comment_userHead = itemView.findViewById(R.id.iv_comment_userHead);
            tv_comment_userName = itemView.findViewById(R.id.tv_comment_userName);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            tv_comment_time = itemView.findViewById(R.id.tv_comment_time);
            tv_comment_num = itemView.findViewById(R.id.tv_comment_num);
            rv_reply = itemView.findViewById(R.id.rv_reply);
        }
    }

    public interface ViewOnclick {
        void viewOnclick(View view, int position);

        void viewOnclick(View view, int groupPosition, int childPosition);
    }
}
