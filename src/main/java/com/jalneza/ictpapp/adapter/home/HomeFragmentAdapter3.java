/*
 * Shows news items in a RecyclerView, each with an image, a title, a source line and an optional
 * coloured tag. A tap opens NewsDetailsActivity with the item's trends id as "newsID" and the
 * fixed string "2" as "newsType". The tag view is styled from the item's tag code. setDataList
 * keeps the caller's list by reference and does not notify.
 */
package com.jalneza.ictpapp.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.newsActivity.NewsDetailsActivity;
import com.jalneza.ictpapp.entity.homeEntity.InternationalNewsEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter3 extends RecyclerView.Adapter<HomeFragmentAdapter3.Home1ViewHoder>{
    private Context context;
    private List<InternationalNewsEntity> internationalNewsEntities = new ArrayList<>();

    public HomeFragmentAdapter3(Context context) {
        this.context = context;
    }
    public void setDataList(List<InternationalNewsEntity> dataList){
        // Stores the list itself, so the owner has to notify the adapter after calling this.
        this.internationalNewsEntities=dataList;
    }
    public void claer(){
        // Clears the shared list in place without notifying.
        this.internationalNewsEntities.clear();
    }

    @Override
    public Home1ViewHoder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A null parent drops layout parameters set on the root of fragment_home3_item.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_home3_item, null);
        return new Home1ViewHoder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull Home1ViewHoder home1ViewHoder, final int position) {
        //设置图片
        Glide.with(context).load(internationalNewsEntities.get(position).getTrends_img_url()).into(home1ViewHoder.iv_image);
        //设置标题
        home1ViewHoder.tv_title.setText(internationalNewsEntities.get(position).getTrends_title());
        //设置来源
        home1ViewHoder.tv_source.setText(internationalNewsEntities.get(position).getTrends_source());
        //添加跳转
        home1ViewHoder.ll_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入新闻详情页
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("newsID",internationalNewsEntities.get(position).getTrends_id());
                // Sends the type as the string "2". HomeFragmentAdapter2 sends "1" to the same
                // screen.
                intent.putExtra("newsType","2");
                context.startActivity(intent);
            }
        });
        //添加项目标签内容
        if(internationalNewsEntities.get(position).getTrends_tag().equals("0")){
            home1ViewHoder.tv_tag.setVisibility(View.VISIBLE);
            home1ViewHoder.tv_tag.setBackgroundResource(R.drawable.line_radius_2);
            // Resources.getColor(int) resolves the color with no theme applied.
            home1ViewHoder.tv_tag.setTextColor(context.getResources().getColor(R.color.c9));
            home1ViewHoder.tv_tag.setText(R.string.project_tag1);
        }else if(internationalNewsEntities.get(position).getTrends_tag().equals("1")){
            home1ViewHoder.tv_tag.setVisibility(View.VISIBLE);
            home1ViewHoder.tv_tag.setBackgroundResource(R.drawable.line_radius_3);
            home1ViewHoder.tv_tag.setTextColor(context.getResources().getColor(R.color.c10));
            home1ViewHoder.tv_tag.setText(R.string.project_tag2);
        }else if(internationalNewsEntities.get(position).getTrends_tag().equals("2")){
            home1ViewHoder.tv_tag.setVisibility(View.VISIBLE);
            home1ViewHoder.tv_tag.setBackgroundResource(R.drawable.line_radius_4);
            home1ViewHoder.tv_tag.setTextColor(context.getResources().getColor(R.color.c11));
            home1ViewHoder.tv_tag.setText(R.string.project_tag3);
        }else{
            home1ViewHoder.tv_tag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return internationalNewsEntities.size();
    }
    /**
     * Looks up the item's five views once per holder, so later binds reuse them.
     */
    public class Home1ViewHoder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private ImageView iv_image;
        private TextView tv_source;
        private TextView tv_tag;
        private LinearLayout ll_item3;

        public Home1ViewHoder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_source = itemView.findViewById(R.id.tv_source);
            iv_image = itemView.findViewById(R.id.iv_image);
            ll_item3 = itemView.findViewById(R.id.ll_item3);
        }
    }
}
