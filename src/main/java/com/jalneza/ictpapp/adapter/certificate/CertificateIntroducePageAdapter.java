/*
 * Supplies the two pages of the certificate-rule introduction to a ViewPager: page 0 is a
 * Fragment1 and page 1 is a Fragment2, and getCount fixes the page count at 2.
 */
package com.jalneza.ictpapp.adapter.certificate;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalneza.ictpapp.fragment.certificate.Fragment1;
import com.jalneza.ictpapp.fragment.certificate.Fragment2;

import java.util.ArrayList;
import java.util.List;

//证书申请规则介绍
public class CertificateIntroducePageAdapter extends FragmentPagerAdapter {

    //碎片集合
    private List<Fragment> fragments = new ArrayList<>();

    //上下文
    Context context;

    //有参构造器
    public CertificateIntroducePageAdapter(Context context, @NonNull FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment for that page is already held
        // by the FragmentManager.
        return createFragment(position);
    }

    //创建碎片
    private Fragment createFragment(int position) {
        Fragment fragment = null;
        if (fragments.size() < 0) {
            fragment = fragments.get(position);
        }
        // Each call creates a new fragment for position 0 or 1 and appends it to fragments. Any
        // other position would return and store null, and getCount's limit of 2 keeps the pager
        // from asking for one.
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new Fragment1();
                    break;
                case 1:
                    fragment = new Fragment2();
                    break;
            }
            fragments.add(fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
