/*
 * Supplies the home screen's tabbed pages. Titles come from the home_fragment_title string array,
 * and one of four home fragments is built per position. The pager reads getCount and getPageTitle
 * from the titles array and calls getItem for page content, which delegates to createFragment.
 */
package com.jalneza.ictpapp.adapter.home;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.fragment.home.HomeFragment1;
import com.jalneza.ictpapp.fragment.home.HomeFragment2;
import com.jalneza.ictpapp.fragment.home.HomeFragment3;
import com.jalneza.ictpapp.fragment.home.HomeFragment4;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments=new ArrayList<>();
    Context context;
    private String[] titles;


    public HomeFragmentPageAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context=context;
        // The array length sets the page count, so the array must hold a title for each page the
        // switch in createFragment can build.
        titles=context.getResources().getStringArray(R.array.home_fragment_title);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }


    @Override
    public int getCount() {
        // If the array held more than four titles, positions 4 and up would get a null fragment
        // from createFragment.
        return titles.length;
    }

    private Fragment createFragment(int position){

        Fragment fragment=null;
        if (fragments.size()<0){
            fragment=fragments.get(position);
        }

        if (fragment==null){
            // Positions 0 to 3 map in order to HomeFragment1 through HomeFragment4; any other
            // position leaves fragment null and null is returned.
            switch (position){
                case 0:
                    fragment=new HomeFragment1();
                    break;
                case 1:
                    fragment=new HomeFragment2();
                    break;
                case 2:
                    fragment=new HomeFragment3();
                    break;
                case 3:
                    fragment=new HomeFragment4();
                    break;

            }
            fragments.add(fragment);
        }

        return fragment;
    }
}
