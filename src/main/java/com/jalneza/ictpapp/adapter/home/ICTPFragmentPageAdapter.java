/*
 * Backs a pager of up to five ICTP pages and builds the matching bottom tab views. The page count
 * comes from the constructor, and getItem delegates to createFragment, which picks Fragment1 to
 * Fragment5 by position. getCustomView returns an icon-and-title view for a position. Callers that
 * pair tabs with pages rely on both switches using the same position order.
 */
package com.jalneza.ictpapp.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.fragment.ictp.Fragment1;
import com.jalneza.ictpapp.fragment.ictp.Fragment2;
import com.jalneza.ictpapp.fragment.ictp.Fragment3;
import com.jalneza.ictpapp.fragment.ictp.Fragment4;
import com.jalneza.ictpapp.fragment.ictp.Fragment5;

import java.util.ArrayList;
import java.util.List;

public class ICTPFragmentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments=new ArrayList<>();
    /**
     * Page count returned by getCount; a value above 5 creates positions that no case in
     * createFragment handles.
     */
    private int num;
    Context context;


    /**
     * num is stored as given, with no range check against the five available pages.
     */
    public ICTPFragmentPageAdapter(Context context, FragmentManager fm, int num) {
        super(fm);
        this.num=num;
        this.context=context;
    }


    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }


    @Override
    public int getCount() {
        return num;
    }

    private Fragment createFragment(int position){

        Fragment fragment=null;
        if (fragments.size()<0){
            fragment=fragments.get(position);
        }

        if (fragment==null){
            // Positions 0 to 4 map to Fragment1 through Fragment5; a position outside that range
            // yields null.
            switch (position){
                case 0:
                    fragment=new Fragment1();
                    break;
                case 1:
                    fragment=new Fragment2();
                    break;
                case 2:
                    fragment=new Fragment3();
                    break;
                case 3:
                    fragment=new Fragment4();
                    break;
                case 4:
                    fragment=new Fragment5();
                    break;
            }
            fragments.add(fragment);
        }

        return fragment;
    }

    /**
     * Inflates a new view on every call, so each tab needs its own call and no view is reused
     * between tabs.
     */
    public View getCustomView(int position){

        // Inflated with a null root, so the view gets no parent layout params until the caller
        // attaches it.
        View mView = LayoutInflater.from(context).inflate(R.layout.main_tab_bottom, null);
        ImageView iv_image =  mView.findViewById(R.id.iv_image);
        TextView tv_title =  mView.findViewById(R.id.tv_title);
        // Each case sets an icon drawable and a string-resource title in the same order as the
        // pages in createFragment. A position outside 0 to 4 returns the view with only its layout
        // defaults.
        switch (position){
            case 0:
                iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ictp_menu_img1));
                tv_title.setText(context.getResources().getString(R.string.course_introduction));
                // setTextSize(float) takes scaled pixels, so each title renders at 10sp whatever
                // size the layout declares.
                tv_title.setTextSize(10);
                break;
            case 1:
                iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ictp_menu_img2));
                tv_title.setText(context.getResources().getString(R.string.opening_time));
                tv_title.setTextSize(10);
                break;
            case 2:
                iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ictp_menu_img3));
                tv_title.setText(context.getResources().getString(R.string.learning_model));
                tv_title.setTextSize(10);
                break;
            case 3:
                iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ictp_menu_img4));
                tv_title.setText(context.getResources().getString(R.string.common_question));
                tv_title.setTextSize(10);
                break;
            case 4:
                iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ictp_menu_img5));
                tv_title.setText(context.getResources().getString(R.string.want_join));
                tv_title.setTextSize(10);
                break;
        }
        return mView;
    }
}
