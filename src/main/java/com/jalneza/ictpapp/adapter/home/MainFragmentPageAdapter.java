/*
 * Feeds the app's main pager of four sections and builds its bottom tab views. getCount returns
 * the count given to the constructor. getItem delegates to createFragment, which chooses
 * HomeFragment, CourseFragment, InterlocutionFragment or MyCenterFragment by position.
 * getCustomView builds the icon-and-title tab for the same position, so tab order and page order
 * follow the same numbering.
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
import com.jalneza.ictpapp.fragment.main.CourseFragment;
import com.jalneza.ictpapp.fragment.main.HomeFragment;
import com.jalneza.ictpapp.fragment.main.InterlocutionFragment;
import com.jalneza.ictpapp.fragment.main.MyCenterFragment;

import java.util.ArrayList;
import java.util.List;

public class MainFragmentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments=new ArrayList<>();
    /**
     * Count returned by getCount; any value above 4 creates positions for which createFragment
     * returns null.
     */
    private int num;
    Context context;


    /**
     * num is stored unchecked, so the caller keeps it in step with the four cases below.
     */
    public MainFragmentPageAdapter(Context context, FragmentManager fm, int num) {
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
            // Position 0 is HomeFragment, 1 CourseFragment, 2 InterlocutionFragment and 3
            // MyCenterFragment; anything else returns null.
            switch (position){
                case 0:
                    fragment=new HomeFragment();
                    break;
                case 1:
                    fragment=new CourseFragment();
                    break;
                case 2:
                    fragment=new InterlocutionFragment();
                    break;
                case 3:
                    fragment=new MyCenterFragment();
                    break;
            }
            fragments.add(fragment);
        }

        return fragment;
    }

    /**
     * Inflates a new tab view per call. Unlike the ICTP tabs, the title text size is left as the
     * layout sets it.
     */
    public View getCustomView(int position){
        View mView = LayoutInflater.from(context).inflate(R.layout.main_tab_bottom, null);
        ImageView iv_image =  mView.findViewById(R.id.iv_image);
        TextView tv_title =  mView.findViewById(R.id.tv_title);
        // Each position sets its _select drawable and matching main_text string; a position
        // outside 0 to 3 returns the view with layout defaults.
        switch (position){
            case 0:
                iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.main_img1_select));
                tv_title.setText(context.getResources().getString(R.string.main_text_1));
                break;
            case 1:
                iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.main_img2_select));
                tv_title.setText(context.getResources().getString(R.string.main_text_2));
                break;
            case 2:
                iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.main_img3_select));
                tv_title.setText(context.getResources().getString(R.string.main_text_3));
                break;
            case 3:
                iv_image.setImageDrawable(context.getResources().getDrawable(R.drawable.main_img4_select));
                tv_title.setText(context.getResources().getString(R.string.main_text_4));
                break;


        }

        return mView;
    }
}
