/*
 * Supplies a ViewPager with course pages. Tab titles come from the R.array.course_title string
 * array, and the number of titles is the page count. getItem hands each position to
 * createFragment, which maps 0 to SituationFragment, 1 to CourseContentFragment and 2 to
 * TeacherFragment.
 */
package com.jalneza.ictpapp.adapter.home;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.fragment.CourseIntroduce.CourseContentFragment;
import com.jalneza.ictpapp.fragment.CourseIntroduce.SituationFragment;
import com.jalneza.ictpapp.fragment.CourseIntroduce.TeacherFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseIntroducePageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;
    Context context;
    public CourseIntroducePageAdapter(Context context,@NonNull FragmentManager fm) {
        super(fm);
        this.context=context;
        // The titles are read once here, so the page count stays fixed for the adapter's life.
        titles=context.getResources().getStringArray(R.array.course_title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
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
    //创建对应的fragment
    private Fragment createFragment(int position) {
        // A list size is never negative, so this always yields null. Each call therefore builds a
        // new fragment and appends it to the list.
        Fragment fragment = fragments.size()<0? fragments.get(position):null;
        if (fragment==null){
            // A position outside 0 to 2 matches no case. fragment then stays null, and that null
            // is both added to the list and returned.
            switch (position){
                case 0:
                    fragment = new SituationFragment();
                    break;
                case 1:
                    fragment = new CourseContentFragment();
                    break;
                case 2:
                    fragment = new TeacherFragment();
                    break;
            }
            fragments.add(fragment);
        }
        return fragment;
    }


}
