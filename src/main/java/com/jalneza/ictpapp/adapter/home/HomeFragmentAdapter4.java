/*
 * Binds a list of student speech entries to RecyclerView rows (avatar, name, text and like count)
 * and reports taps on the like icon to a listener. The host passes data through setDataList and
 * the listener through setOnClickLis. onCreateViewHolder inflates a row and onBindViewHolder fills
 * it from the entry at that position. A like tap both notifies the listener and raises the count
 * stored in the entry, so the list is state shared between the caller and the rows.
 */
package com.jalneza.ictpapp.adapter.home;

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
import com.jalneza.ictpapp.customInterface.onItemClickLis;
import com.jalneza.ictpapp.entity.homeEntity.StudentsSpeechEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentAdapter4 extends RecyclerView.Adapter<HomeFragmentAdapter4.Home1ViewHoder> {

    /**
     * Starts as an empty list so getItemCount returns 0 before any data is set.
     */
    private List<StudentsSpeechEntity> studentsSpeechEntities=new ArrayList<>();
    private Context context;
    private onItemClickLis onItemClickLis;


    public HomeFragmentAdapter4(Context context) {
        this.context=context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so changes made on either side are
     * seen by both; it does not notify observers.
     */
    public void setDataList(List<StudentsSpeechEntity> dataList){
        studentsSpeechEntities=dataList;
    }

    /**
     * Clears whichever list is held, which after setDataList is the caller's own list object.
     */
    public void claer(){
        studentsSpeechEntities.clear();
    }

    @Override
    public Home1ViewHoder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null root the row is inflated without layout params from the RecyclerView parent.
        View inflate= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_home4_item,null);
        return new Home1ViewHoder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull Home1ViewHoder home1ViewHoder, int i) {
        // Glide loads the head URL asynchronously into the avatar, tied to the context given at
        // construction.
        Glide.with(context).load(studentsSpeechEntities.get(i).getStudent_head_url()).into(home1ViewHoder.iv_head);
        home1ViewHoder.tv_name.setText(studentsSpeechEntities.get(i).getStudent_name());
        home1ViewHoder.tv_content.setText(studentsSpeechEntities.get(i).getStudent_content());
        home1ViewHoder.tv_zan.setText(studentsSpeechEntities.get(i).getStudent_zan_num( ) + "");
        // Only the exact, case-sensitive value "F" selects colour c9; every other value selects
        // c10.
        if (studentsSpeechEntities.get(i).getStudent_sex().equals("F")){
            home1ViewHoder.tv_name.setTextColor(context.getResources().getColor(R.color.c9));
        }else {
            home1ViewHoder.tv_name.setTextColor(context.getResources().getColor(R.color.c10));
        }
        // The click handler captures i, the position at bind time, and uses it for both the
        // listener call and the entry update.
        home1ViewHoder.iv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickLis must be called before any tap, because the listener is invoked
                // with no null check. It runs before the increment, so a listener reading the
                // entry sees the old count: with 5 likes it sees 5, then the row shows 6 and the
                // entry stores 6.
                onItemClickLis.OnItemClicklis(i);
                home1ViewHoder.tv_zan.setText((studentsSpeechEntities.get(i).getStudent_zan_num()+1)+"");
                studentsSpeechEntities.get(i).setStudent_zan_num(studentsSpeechEntities.get(i).getStudent_zan_num()+1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return studentsSpeechEntities.size();
    }

    public void setOnClickLis(onItemClickLis onItemClickLis){
        this.onItemClickLis=onItemClickLis;
    }

    /**
     * Holds the five row views, looked up once when the row is inflated so that binding does not
     * repeat findViewById.
     */
    public class Home1ViewHoder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private ImageView iv_zan;
        private TextView tv_zan;
        private ImageView iv_head;
        private TextView tv_content;

        public Home1ViewHoder(@NonNull View itemView) {
            super(itemView);

            tv_name =  itemView.findViewById(R.id.tv_name);
            tv_content =  itemView.findViewById(R.id.tv_content);
            tv_zan =  itemView.findViewById(R.id.tv_zan);
            iv_head =  itemView.findViewById(R.id.iv_head);
            iv_zan =  itemView.findViewById(R.id.iv_zan);

        }
    }
}
