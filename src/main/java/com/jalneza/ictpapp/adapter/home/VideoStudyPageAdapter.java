/*
 * Serves a fixed three-page video study pager. getCount is fixed at 3, and getItem delegates to
 * createFragment, which builds VideoStudyFragment, VideoCatalogueFragment or CourseCommendFragment
 * by position.
 */
package com.jalneza.ictpapp.adapter.home;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalneza.ictpapp.fragment.videoStudy.CourseCommendFragment;
import com.jalneza.ictpapp.fragment.videoStudy.VideoCatalogueFragment;
import com.jalneza.ictpapp.fragment.videoStudy.VideoStudyFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoStudyPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments=new ArrayList<>();
    Context context;


    public VideoStudyPageAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context=context;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in the switch in createFragment; any extra position would
        // receive a null fragment.
        return 3;
    }

    private Fragment createFragment(int position){

        Fragment fragment=null;
        if (fragments.size()<0){
            fragment=fragments.get(position);
        }

        if (fragment==null){
            // Positions 0, 1 and 2 map in order to study, catalogue and course commend fragments;
            // other positions leave fragment null.
            switch (position){
                case 0:
                    fragment=new VideoStudyFragment();
                    break;
                case 1:
                    fragment=new VideoCatalogueFragment();
                    break;
                case 2:
                    fragment=new CourseCommendFragment();
                    break;
            }
            fragments.add(fragment);
        }

        return fragment;
    }
}
