/*
 * Displays course comments read-only in a RecyclerView. Each row shows the student's photo loaded
 * with Glide, the name, release date, comment text and star rating in an AndRatingBar. The list is
 * replaced through setDataList, which redraws all rows, and rows carry no listeners.
 */
package com.jalneza.ictpapp.adapter.commentAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.comment.CommentInfoEntity;

import java.util.ArrayList;
import java.util.List;

import per.wsj.library.AndRatingBar;

//课程页评论适配器
public class CourseCommentAdapter extends RecyclerView.Adapter<CourseCommentAdapter.CourseCommentViewHoder> {

    /**
     * Empty until setDataList is called, so the list shows no rows at first.
     */
    private List<CommentInfoEntity> commentListEntities = new ArrayList<>();
    private Context context;
    public CourseCommentAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<CommentInfoEntity> dataList) {
        // Keeps the caller's list object rather than a copy, so claer() empties that same list.
        commentListEntities = dataList;
        notifyDataSetChanged();
    }

    public void claer(){
        // No notify follows, so visible rows update only after a later notify or setDataList.
        commentListEntities.clear();
    }

    @NonNull
    @Override
    public CourseCommentViewHoder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.course_comment_item, null);
        return new CourseCommentViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseCommentViewHoder commentViewHoder, int position) {

        // Glide.with(context) ties the request to that context's lifecycle. Loading into a
        // recycled ImageView cancels that view's earlier pending request, so a late image does not
        // land in the wrong row.
        Glide.with(context).load(commentListEntities.get(position).getStudent_photo()).into(commentViewHoder.iv_commend_head);
        commentViewHoder.tv_commend_nickname.setText(commentListEntities.get(position).getStudent_name());
        commentViewHoder.tv_commend_time.setText(commentListEntities.get(position).getRelease_date());
        commentViewHoder.tv_commend_content.setText(commentListEntities.get(position).getComment());
        // The rating is set on every bind, so a recycled bar does not keep the previous row's
        // stars.
        commentViewHoder.arb_commend_star.setRating(commentListEntities.get(position).getContent_star());
    }

    @Override
    public int getItemCount() {
        return commentListEntities.size();
    }

    /**
     * Finds the five views of course_comment_item once per holder.
     */
    public class CourseCommentViewHoder extends RecyclerView.ViewHolder {
        private ImageView iv_commend_head;         //用户头像
        private TextView tv_commend_nickname;     //用户昵称
        private TextView tv_commend_time;         //评论时间
        private TextView tv_commend_content;       //评论内容
        private AndRatingBar arb_commend_star;      //评论课程星数

        public CourseCommentViewHoder(@NonNull View itemView) {
            super(itemView);
            iv_commend_head = itemView.findViewById(R.id.iv_commend_head);  //用户头像
            tv_commend_nickname = itemView.findViewById(R.id.tv_commend_nickname);//用户昵称
            tv_commend_time = itemView.findViewById(R.id.tv_commend_time);//评论时间
            tv_commend_content = itemView.findViewById(R.id.tv_commend_content);//评论内容
            arb_commend_star = itemView.findViewById(R.id.arb_commend_star);//评论课程星数

        }
    }
}
