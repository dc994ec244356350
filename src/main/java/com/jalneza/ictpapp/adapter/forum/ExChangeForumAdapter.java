/*
 * Shows forum posts in a RecyclerView, one row per ForumEntity, with a Glide-loaded thumbnail, the
 * post title and the author name. setDataList replaces the whole list and rebinds every row. A tap
 * on a row opens ForumItemDetailsActivity and passes the post's forum id as the "forumId" extra.
 */
package com.jalneza.ictpapp.adapter.forum;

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
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.exchangeForum.ForumItemDetailsActivity;
import com.jalneza.ictpapp.entity.forum.ForumEntity;

import java.util.ArrayList;
import java.util.List;

public class ExChangeForumAdapter extends RecyclerView.Adapter<ExChangeForumAdapter.ExChangeForumViewHoder>{
    private Context context;
    private List<ForumEntity> forumEntities = new ArrayList<>();

    public ExChangeForumAdapter(Context context) {
        this.context = context;
    }
    /**
     * Keeps the given list itself, not a copy, so later edits to that list show up at the next
     * bind. It then asks the RecyclerView to rebind all rows.
     */
    public void setDataList(List<ForumEntity> dataList){
        this.forumEntities=dataList;
        notifyDataSetChanged();
    }
    /**
     * Empties the list without notifying, so the view keeps its old rows until something calls
     * notifyDataSetChanged. After setDataList this also empties the caller's list, since both hold
     * the same object.
     */
    public void claer(){
        this.forumEntities.clear();
    }
    @Override
    public ExChangeForumViewHoder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, layout parameters set on the root of item_forum are not applied to
        // the row.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum, null);
        return new ExChangeForumViewHoder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ExChangeForumViewHoder holder, final int position) {
        //设置图标
        Glide.with(context).load(forumEntities.get(position).getAttachment_url_yasuo_list()).into(holder.iv_forum_image);
        //设置标题
        holder.tv_forum_title.setText(forumEntities.get(position).getForum_title());
        //设置作者
        holder.tv_forum_author.setText(forumEntities.get(position).getAuthor_name());
        // The position is captured at bind time. The id is read from whatever entity is at that
        // index when the tap happens.
        holder.rl_forum_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入帖子详情页面
                Intent intent = new Intent(context, ForumItemDetailsActivity.class);
                intent.putExtra("forumId",forumEntities.get(position).getForum_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return forumEntities.size();
    }
    /**
     * Looks up the four views of item_forum once per holder, so later binds reuse them without
     * searching the hierarchy.
     */
    public class ExChangeForumViewHoder extends RecyclerView.ViewHolder {
        private ImageView iv_forum_image;
        private TextView tv_forum_title;
        private TextView tv_forum_author;
        private RelativeLayout rl_forum_item;

        public ExChangeForumViewHoder(View itemView){
            super(itemView);
            iv_forum_image = itemView.findViewById(R.id.iv_forum_image);
            tv_forum_title = itemView.findViewById(R.id.tv_forum_title);
            tv_forum_author = itemView.findViewById(R.id.tv_forum_author);
            rl_forum_item = itemView.findViewById(R.id.rl_forum_item);

        }
    }

}
