/*
 * Serves a fixed two-page video study pager. getCount is fixed at 2, and getItem delegates to
 * createFragment, which builds VideoStudyFragment2 or VideoCatalogueFragment2 by position.
 */
package com.jalneza.ictpapp.adapter.home;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalneza.ictpapp.fragment.videoStudy.VideoCatalogueFragment2;
import com.jalneza.ictpapp.fragment.videoStudy.VideoStudyFragment2;

import java.util.ArrayList;
import java.util.List;

public class VideoStudyPageAdapter2 extends FragmentPagerAdapter {

    private List<Fragment> fragments=new ArrayList<>();
    Context context;


    public VideoStudyPageAdapter2(Context context, FragmentManager fm) {
        super(fm);
        this.context=context;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        // Matches the two cases in the switch in createFragment; raising it without adding a case
        // yields null for the new position.
        return 2;
    }

    private Fragment createFragment(int position){

        Fragment fragment=null;
        if (fragments.size()<0){
            fragment=fragments.get(position);
        }

        if (fragment==null){
            // Position 0 gives VideoStudyFragment2 and position 1 gives VideoCatalogueFragment2;
            // any other position returns null.
            switch (position){
                case 0:
                    fragment=new VideoStudyFragment2();
                    break;
                case 1:
                    fragment=new VideoCatalogueFragment2();
                    break;
            }
            fragments.add(fragment);
        }

        return fragment;
    }
}
