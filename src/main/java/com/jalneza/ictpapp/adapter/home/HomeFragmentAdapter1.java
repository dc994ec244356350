/*
 * Shows course cards in a RecyclerView with a cover image, a title, up to two tags and a teacher
 * line. onBindViewHolder first resets the reused tag views and then fills them from the course's
 * tag list. Tapping a card opens VideoStudyActivity with the course's package name and id as the
 * "package" and "courseId" extras. setDataList only swaps the list reference, so the owner calls
 * notifyDataSetChanged to make the change appear.
 */
package com.jalneza.ictpapp.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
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
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.entity.homeEntity.MoreCourseEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter1 extends RecyclerView.Adapter<HomeFragmentAdapter1.Home1ViewHoder> {
    private Context context;
    private List<MoreCourseEntity> moreCourseEntities = new ArrayList<>();

    public HomeFragmentAdapter1(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself and does not notify the view.
     */
    public void setDataList(List<MoreCourseEntity> dataList) {
        this.moreCourseEntities = dataList;
    }
    /**
     * Clears the shared list in place, again without notifying.
     */
    public void claer(){
        this.moreCourseEntities.clear();
    }

    @Override
    public Home1ViewHoder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A null parent means layout parameters set on the root of fragment_home1_item are not
        // applied.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_home1_item, null);
        return new Home1ViewHoder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull Home1ViewHoder home1ViewHoder, final int position) {
        //设置图片
        Glide.with(context).load(moreCourseEntities.get(position).getMore_imageUrl()).into(home1ViewHoder.iv_img);
        //设置标题
        home1ViewHoder.tv_title.setText(moreCourseEntities.get(position).getMore_title());
        //设置标签
        //先隐藏掉
        home1ViewHoder.tv_tag1.setVisibility(View.GONE);
        home1ViewHoder.tv_tag2.setVisibility(View.GONE);
        home1ViewHoder.tv_tag1.setMaxLines(Integer.MAX_VALUE);
        // Logs at error level under the tag "-=-=" on every bind. The loop below also logs the tag
        // count once for each tag.
        Log.e("-=-=", "-----");
        // Only the first two tags are shown. Both start hidden above, and the first with no line
        // limit as in the layout, because holders are reused. A tag shows only when its name is
        // not empty. The tag list must be non-null.
        for (int i = 0; i < moreCourseEntities.get(position).getMore_tag().size(); i++) {
            Log.e("-=-=", moreCourseEntities.get(position).getMore_tag().size() + "");
            if (i == 0) {
                if(!moreCourseEntities.get(position).getMore_tag().get(i).getTagName().equals("")){
                    home1ViewHoder.tv_tag1.setVisibility(View.VISIBLE);
                    home1ViewHoder.tv_tag1.setText(moreCourseEntities.get(position).getMore_tag().get(i).getTagName());
                }
            }
            // Example: tags ["Java", ""] show "Java" in the first view with up to two lines and
            // keep the second hidden. With a single tag, the first view keeps no line limit.
            if (i == 1) {
                if(!moreCourseEntities.get(position).getMore_tag().get(i).getTagName().equals("")){
                    home1ViewHoder.tv_tag2.setVisibility(View.VISIBLE);
                    home1ViewHoder.tv_tag2.setText(moreCourseEntities.get(position).getMore_tag().get(i).getTagName());
                }else{
                    //让他占用两行
                    home1ViewHoder.tv_tag1.setMaxLines(2);
                }
            }
        }
        //设置老师
        home1ViewHoder.tv_teacher.setText("教师："+moreCourseEntities.get(position).getMore_teacher());
        // The position is captured at bind time. Both extras are read from the entity at that
        // index when the tap happens.
        home1ViewHoder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoStudyActivity.class);
                intent.putExtra("package",moreCourseEntities.get(position).getPackageName());
                intent.putExtra("courseId",moreCourseEntities.get(position).getMore_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return moreCourseEntities.size();
    }

    /**
     * Looks up the card's six views once per holder, so binds reuse them.
     */
    public class Home1ViewHoder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_tag1;
        private ImageView iv_img;
        private TextView tv_tag2;
        private TextView tv_teacher;
        private RelativeLayout rl_item;

        public Home1ViewHoder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_tag1 = itemView.findViewById(R.id.tv_tag1);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_tag2 = itemView.findViewById(R.id.tv_tag2);
            tv_teacher = itemView.findViewById(R.id.tv_teacher);
            rl_item = itemView.findViewById(R.id.rl_item);
        }
    }

}
