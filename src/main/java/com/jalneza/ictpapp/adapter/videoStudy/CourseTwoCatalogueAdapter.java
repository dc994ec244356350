/*
 * Shows the chapters of one catalogue unit, each with a title and an icon for its content type or
 * a lock. The owner passes a TwoVideoPlayOnclickListener at construction and the chapters through
 * setDataList. A tap on a title either forwards the chapter's catalogfile to that listener or
 * shows a toast, depending on whether the chapter's showVideo is 1.
 */
package com.jalneza.ictpapp.adapter.videoStudy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.studyCourse.CourseCatalogueEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseTwoCatalogueAdapter extends RecyclerView.Adapter<CourseTwoCatalogueAdapter.CourseCatalogueViewHolder>{

    private List<CourseCatalogueEntity> courseCatalogueEntities=new ArrayList<>();
    /**
     * Set once in the constructor and called for every tap on a playable chapter.
     */
    private TwoVideoPlayOnclickListener twoVideoPlayOnclickListener;
    private Context context;

    public CourseTwoCatalogueAdapter(Context context,TwoVideoPlayOnclickListener twoVideoPlayOnclickListener) {
        this.context = context;
        this.twoVideoPlayOnclickListener=twoVideoPlayOnclickListener;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws all rows.
     */
    public void setDataList(List<CourseCatalogueEntity> dataList) {
        courseCatalogueEntities=dataList;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list without notifying the RecyclerView.
     */
    public void claer() {
        courseCatalogueEntities.clear();
    }

    @NonNull
    @Override
    public CourseCatalogueViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.two_catalogue_item,null);
        return new CourseCatalogueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseCatalogueViewHolder courseCatalogueViewHolder, @SuppressLint("RecyclerView") int position) {
        courseCatalogueViewHolder.tv_two_title.setText(courseCatalogueEntities.get(position).getCatalogname());
        // position is the index at bind time. showVideo is read again when the title is tapped, so
        // the current value decides between play and toast.
        courseCatalogueViewHolder.tv_two_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //showVideo不是1则 toast 无权限观看
                if(courseCatalogueEntities.get(position).getShowVideo()==1){
                    twoVideoPlayOnclickListener.onclick(view,courseCatalogueEntities.get(position).getCatalogfile());
                }else {
                    // 无权限观看
                    Toast.makeText(context, R.string.course_tv8, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // With showVideo 1, the icon is chosen by catalogtype "01" to "04". Any other type, or none,
        // shows no image.
        if(courseCatalogueEntities.get(position).getShowVideo()==1){
            // When showVideo is 1, catalogtype must be non-null, since equals is called on it.
            // Example: catalogtype "03" shows course_img8.
            if (courseCatalogueEntities.get(position).getCatalogtype().equals("01")){
                courseCatalogueViewHolder.iv_two_img.setImageResource(R.drawable.course_img4);
            }else if (courseCatalogueEntities.get(position).getCatalogtype().equals("02")){
                courseCatalogueViewHolder.iv_two_img.setImageResource(R.drawable.course_img6);
            }else if (courseCatalogueEntities.get(position).getCatalogtype().equals("03")){
                courseCatalogueViewHolder.iv_two_img.setImageResource(R.drawable.course_img8);
            }else if (courseCatalogueEntities.get(position).getCatalogtype().equals("04")){
                courseCatalogueViewHolder.iv_two_img.setImageResource(R.drawable.course_img7);
            }else {
                // Clearing the image matters because a recycled holder may still show the previous
                // chapter's icon.
                courseCatalogueViewHolder.iv_two_img.setImageDrawable(null);
            }//显示锁图片
        }else {
            // Any showVideo other than 1, for example 0, shows the lock icon. A tap on such a
            // title shows the course_tv8 toast instead of playing.
            courseCatalogueViewHolder.iv_two_img.setImageResource(R.drawable.suo);
        }

    }

    @Override
    public int getItemCount() {
        return courseCatalogueEntities.size();
    }

    public class CourseCatalogueViewHolder extends RecyclerView.ViewHolder{

        private TextView tv_two_title;
        private ImageView iv_two_img;

        public CourseCatalogueViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_two_title=itemView.findViewById(R.id.tv_two_title);
            iv_two_img=itemView.findViewById(R.id.iv_two_img);
        }
    }

    /**
     * Receives the tapped view and the chapter's catalogfile string.
     */
    public interface TwoVideoPlayOnclickListener{
        void onclick(View view, String url);
    }
}
