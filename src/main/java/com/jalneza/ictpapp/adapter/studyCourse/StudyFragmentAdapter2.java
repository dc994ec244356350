/*
 * Lists the courses in a second study list, with a title, a time, up to two tags and a cover image
 * in each row, and opens the video study screen when a card is tapped. setDataList supplies the
 * entities and redraws everything. onBindViewHolder fills one row per entity. The cv_2 card
 * listener passes that entity's course id to VideoStudyActivity along with fixed extras.
 */
package com.jalneza.ictpapp.adapter.studyCourse;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.activity.videoStudy.VideoStudyActivity;
import com.jalneza.ictpapp.entity.studyCourse.StudyStateEntity;

import java.util.ArrayList;
import java.util.List;

public class StudyFragmentAdapter2 extends RecyclerView.Adapter<StudyFragmentAdapter2.Study1ViewHoder> {

    /**
     * Source for all rows. It starts empty, so nothing shows until setDataList is called.
     */
    private List<StudyStateEntity> studyStateEntities = new ArrayList<>();
    private Context context;

    public StudyFragmentAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list object as is and redraws all rows.
     */
    public void setDataList(List<StudyStateEntity> dataList) {
        studyStateEntities = dataList;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list without notifying the RecyclerView. The caller must trigger a redraw
     * afterwards.
     */
    public void claer() {
        studyStateEntities.clear();
    }

    @NonNull
    @Override
    public Study1ViewHoder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Rows use the fragment_study2_item layout. Its views are found once in the holder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_study2_item, null);
        return new Study1ViewHoder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Study1ViewHoder study1ViewHoder, int position) {
        study1ViewHoder.tv_title.setText(studyStateEntities.get(position).getCourse_title());
        study1ViewHoder.tv_time.setText(studyStateEntities.get(position).getCourse_time());
        // An empty tag is hidden with GONE. Both branches set visibility so a recycled holder
        // never keeps another row's tag. A missing tag reads as empty.
        if (studyStateEntities.get(position).getCourse_tag1().equals("")) {
            study1ViewHoder.tv_tag1.setVisibility(View.GONE);
        } else {
            study1ViewHoder.tv_tag1.setVisibility(View.VISIBLE);
            study1ViewHoder.tv_tag1.setText(studyStateEntities.get(position).getCourse_tag1());
        }
        if (studyStateEntities.get(position).getCourse_tag2().equals("")) {
            study1ViewHoder.tv_tag2.setVisibility(View.GONE);
        } else {
            study1ViewHoder.tv_tag2.setVisibility(View.VISIBLE);
            study1ViewHoder.tv_tag2.setText(studyStateEntities.get(position).getCourse_tag2());
        }
        // Glide loads the entity's image into iv_img using the adapter's context. Binding the same
        // view again replaces the earlier request.
        Glide.with(context)
                .load(studyStateEntities.get(position).getCourse_image())
                .into(study1ViewHoder.iv_img);
        // position is the index at bind time. The entity at that index is read again when the card
        // is tapped.
        study1ViewHoder.cv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries courseId from the entity, isBuy as the int 1, and package as
                // the string "-1".
                Intent intent = new Intent(context, VideoStudyActivity.class);
                intent.putExtra("courseId", studyStateEntities.get(position).getCourse_id());
                intent.putExtra("isBuy", 1);
                intent.putExtra("package", "-1");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return studyStateEntities.size();
    }

    /**
     * Caches one row's views so that each bind only sets values.
     */
    public class Study1ViewHoder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_state;
        private TextView tv_tag1;
        private TextView tv_tag2;
        private ImageView iv_img;
        private CardView cv_2;

        public Study1ViewHoder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_tag1 = itemView.findViewById(R.id.tv_tag1);
            tv_tag2 = itemView.findViewById(R.id.tv_tag2);
            iv_img = itemView.findViewById(R.id.iv_img);
            cv_2 = itemView.findViewById(R.id.cv_2);
        }
    }
}
