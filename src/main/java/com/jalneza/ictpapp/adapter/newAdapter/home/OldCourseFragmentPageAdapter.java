/*
 * Supplies a pager with two pages of old courses. Page titles come from the string array
 * old_list1, and the page count is that array's length. getItem builds a SingleCourseFragment for
 * position 0 and a CoursePackageFragment for position 1, and records each fragment it creates in
 * the fragments list.
 */
package com.jalneza.ictpapp.adapter.newAdapter.home;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.fragment.oldCourse.CoursePackageFragment;
import com.jalneza.ictpapp.fragment.oldCourse.SingleCourseFragment;

import java.util.ArrayList;
import java.util.List;

public class OldCourseFragmentPageAdapter extends FragmentPagerAdapter {
    Context context;
    private String[] titles = null;
    private List<Fragment> fragments = new ArrayList<>();
    public OldCourseFragmentPageAdapter(Context context, @NonNull FragmentManager fm) {
        super(fm);
        this.context=context;
        // The titles are loaded only here, in the constructor, so getCount and getPageTitle both
        // depend on this array's contents.
        titles = context.getResources().getStringArray(R.array.old_list1);

    }
    @Override
    public CharSequence getPageTitle(int position) {
        return  titles[position];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }
    @Override
    public int getCount() {
        return titles.length;
    }
    /**
     * For a position other than 0 or 1 the switch matches no case, so null is added to the list
     * and returned.
     */
    private Fragment createFragment(int position) {
        Fragment fragment = null;
        if(fragments.size()<0)
        {
            fragment = fragments.get(position);
        }
        if(fragment ==null) {
            switch (position) {
                case 0:
                    fragment =  new SingleCourseFragment();
                    break;
                case 1:
                    fragment =  new CoursePackageFragment();
                    break;
            }
            fragments.add(fragment);
        }
        return fragment;
    }
}
