/*
 * Shows international news items in a RecyclerView, each as an image and a title. A tap opens
 * NewsDetailsActivity with the item's trends id as "newsID" and the fixed string "1" as
 * "newsType". setDataList only swaps the list reference and does not notify, so the owner must
 * call notifyDataSetChanged afterwards.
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

public class HomeFragmentAdapter2 extends RecyclerView.Adapter<HomeFragmentAdapter2.Home1ViewHoder>{
    private Context context;
    private List<InternationalNewsEntity> internationalNewsListEntities = new ArrayList<>();

    public HomeFragmentAdapter2(Context context) {
        this.context = context;
    }
    public void setDataList(List<InternationalNewsEntity> dataList){
        // Stores the caller's list itself. Later changes to that list appear only at the next bind
        // or notify.
        this.internationalNewsListEntities=dataList;
    }
    public void claer(){
        // Clears the shared list in place. The view still shows the old rows until it is notified.
        this.internationalNewsListEntities.clear();
    }
    @Override
    public Home1ViewHoder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A null parent drops layout parameters set on the root of fragment_home2_item.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_home2_item, null);
        return new Home1ViewHoder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull Home1ViewHoder home1ViewHoder, final int position) {
        //设置图片
        Glide.with(context).load(internationalNewsListEntities.get(position).getTrends_img_url()).into(home1ViewHoder.iv_image2);
        //设置文字
        home1ViewHoder.tv_title2.setText(internationalNewsListEntities.get(position).getTrends_title());
        //添加事件
        home1ViewHoder.ll_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到新闻详情页面
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtra("newsID",internationalNewsListEntities.get(position).getTrends_id());
                // newsType is put as a String, so the receiver has to read it with getStringExtra,
                // not as an int. HomeFragmentAdapter3 opens the same screen with "2".
                intent.putExtra("newsType","1");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return internationalNewsListEntities.size();
    }
    /**
     * Looks up the item's three views once per holder.
     */
    public class Home1ViewHoder extends RecyclerView.ViewHolder {
        private ImageView iv_image2;
        private TextView tv_title2;
        private LinearLayout ll_item2;

        public Home1ViewHoder(View itemView){
            super(itemView);
            iv_image2 = itemView.findViewById(R.id.iv_image2);
            tv_title2 = itemView.findViewById(R.id.tv_title2);
            ll_item2 = itemView.findViewById(R.id.ll_item2);
        }
    }
}
