/*
 * Supplies the pages and tab titles of the study view pager. The page count and titles come from
 * the R.array.study_text string array, which the constructor reads. getItem builds the page for a
 * position through createFragment's switch, and each page built is appended to the fragments list.
 */
package com.jalneza.ictpapp.adapter.courseContent;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.fragment.studyFragment.StudyFragment1;
import com.jalneza.ictpapp.fragment.studyFragment.StudyFragment2;
import com.jalneza.ictpapp.fragment.studyFragment.StudyFragment3;
import com.jalneza.ictpapp.fragment.studyFragment.StudyFragment4;
import com.jalneza.ictpapp.fragment.studyFragment.StudyFragment5;

import java.util.ArrayList;
import java.util.List;

public class StudyFragmentPageAdapter extends FragmentPagerAdapter {

    Context context;
    private String [] titles;
    private List<Fragment> fragments = new ArrayList<>(); //创建Fragment类

    public StudyFragmentPageAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        // Read once here: getCount returns its length and getPageTitle indexes it, while
        // createFragment has pages only for positions 0 to 4.
        titles = context.getResources().getStringArray(R.array.study_text);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    /**
     * The switch picks a class by position and creates a new instance of it.
     */
    private Fragment createFragment(int position){

        Fragment fragment = null;

        //优化
        if (fragments.size() < 0){
            fragment = fragments.get(position);
        }
        if (fragment == null){
            //下列根据数组长度进行修改
            switch (position){
                case 0:
                    fragment = new StudyFragment1();
                    break;
                case 1:
                    fragment = new StudyFragment2();
                    break;
                // Positions 2 and 3 map to StudyFragment4 and StudyFragment3 in that order, so a
                // class's number is not its tab position.
                case 2:
                    fragment = new StudyFragment4();
                    break;
                case 3:
                    fragment = new StudyFragment3();
                    break;
                case 4:
                    fragment = new StudyFragment5();
                    break;
            }
            // Each page built is appended, so the list grows with every page request.
            fragments.add(fragment);
        }
        return fragment;

    }

    @Override
    public int getCount() {
        return titles.length;
    }


}
