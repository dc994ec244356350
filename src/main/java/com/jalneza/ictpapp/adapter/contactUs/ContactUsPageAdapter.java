/*
 * Supplies the two pages of the contact section's view pager: position 0 is a
 * SchoolIntroducefragment and position 1 is a ContactUsFragment. FragmentPagerAdapter calls
 * getItem whenever it needs a page. getItem passes the position to createFragment, which builds
 * the page and appends it to the fragments list.
 */
package com.jalneza.ictpapp.adapter.contactUs;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalneza.ictpapp.fragment.contactus.ContactUsFragment;
import com.jalneza.ictpapp.fragment.contactus.SchoolIntroducefragment;

import java.util.ArrayList;
import java.util.List;

public class ContactUsPageAdapter extends FragmentPagerAdapter {

    Context context;
    /**
     * Holds every fragment that createFragment has built, in the order the pager asked for them.
     */
    private List<Fragment> fragments = new ArrayList<>(); //创建Fragment类

    public ContactUsPageAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    private Fragment createFragment(int position) {

        Fragment fragment = null;


        //优化
        if (fragments.size() < 0) {
            fragment = fragments.get(position);
        }
        if (fragment == null) {
            //下列根据数组长度进行修改
            switch (position) {
                case 0:
                    fragment = new SchoolIntroducefragment();
                    break;
                case 1:
                    fragment = new ContactUsFragment();
                    break;
            }
            fragments.add(fragment);
        }
        return fragment;

    }

    @Override
    public int getCount() {
        // This count matches the two cases in createFragment's switch, and the pager asks getItem
        // only for positions below it.
        return 2;  //共两个fragment页面
    }


}
