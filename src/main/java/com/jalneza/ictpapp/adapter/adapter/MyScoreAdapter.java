/*
 * Lists a user's scores in a RecyclerView, one row per score entity. Each row's seven text cells
 * hold the course number, course name, homework, discussion, test, course-test and total scores.
 * setDataList swaps in a list and redraws every row. claer empties the current list without
 * notifying.
 */
package com.jalneza.ictpapp.adapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.entity.myscore.MyScoreEntity;

import java.util.ArrayList;
import java.util.List;

public class MyScoreAdapter extends RecyclerView.Adapter<MyScoreAdapter.MyScoreViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setDataList is called.
     */
    private List<MyScoreEntity> myScoreEntities = new ArrayList<>();
    private Context context;

    public MyScoreAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself, so claer and later edits by the caller act on that
     * same list.
     */
    public void setDataList(List<MyScoreEntity> list) {
        this.myScoreEntities = list;
        notifyDataSetChanged();
    }
    /**
     * No notify follows the clear, so rows stay on screen until the next refresh.
     */
    public void claer(){
        this.myScoreEntities.clear();
    }

    @Override
    public MyScoreViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent means the row root's layout params are not generated
        // against the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myscore_item, null);
        return new MyScoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyScoreViewHolder myScoreViewHolder, final int position) {
        myScoreViewHolder.score_tv1.setText(myScoreEntities.get(position).getCourse_no());
        myScoreViewHolder.score_tv2.setText(myScoreEntities.get(position).getCourse_name());
        myScoreViewHolder.score_tv3.setText(myScoreEntities.get(position).getHomework_score());
        myScoreViewHolder.score_tv4.setText(myScoreEntities.get(position).getDiscussion_score());
        myScoreViewHolder.score_tv5.setText(myScoreEntities.get(position).getTest_score());
        myScoreViewHolder.score_tv6.setText(myScoreEntities.get(position).getCoursetest_score());
        myScoreViewHolder.score_tv7.setText(myScoreEntities.get(position).getTotal_score());
    }

    @Override
    public int getItemCount() {
        return myScoreEntities.size();
    }

    public class MyScoreViewHolder extends RecyclerView.ViewHolder {

        private TextView score_tv1;
        private TextView score_tv2;
        private TextView score_tv3;
        private TextView score_tv4;
        private TextView score_tv5;
        private TextView score_tv6;
        private TextView score_tv7;


        /**
         * Looks the seven cells up once per holder, so binding only sets text.
         */
        public MyScoreViewHolder(View itemView) {
            super(itemView);
            score_tv1 = itemView.findViewById(R.id.score_tv1);
            score_tv2 = itemView.findViewById(R.id.score_tv2);
            score_tv3 = itemView.findViewById(R.id.score_tv3);
            score_tv4 = itemView.findViewById(R.id.score_tv4);
            score_tv5 = itemView.findViewById(R.id.score_tv5);
            score_tv6 = itemView.findViewById(R.id.score_tv6);
            score_tv7 = itemView.findViewById(R.id.score_tv7);
        }
    }
}
