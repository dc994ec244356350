/*
 * Supplies four fixed search pages, each a different search fragment class given the same
 * search_key under the argument "search_key". The pager calls getItem for a position when it needs
 * that page, and createFragment builds the fragment, attaches the arguments and records it in
 * fragments.
 */
package com.jalneza.ictpapp.adapter.search;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalneza.ictpapp.fragment.search.SearchFragment1;
import com.jalneza.ictpapp.fragment.search.SearchFragment2;
import com.jalneza.ictpapp.fragment.search.SearchFragment3;
import com.jalneza.ictpapp.fragment.search.SearchFragment4;

import java.util.ArrayList;
import java.util.List;

public class SearchPageAdapter extends FragmentPagerAdapter {

    Context context;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set once in the constructor, so every page this adapter creates searches for the same key.
     */
    private String search_key;

    public SearchPageAdapter(Context context, @NonNull FragmentManager fm, String search_key) {
        super(fm);
        this.context = context;
        this.search_key = search_key;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        // Fixed at four to match cases 0–3 in createFragment; adding a page means raising this
        // count and adding a case.
        return 4;
    }

    private Fragment createFragment(int position) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        if (fragments.size() < 0) {
            fragment = fragments.get(position);
        }
        // Each position has its own fragment class, but the argument bundle is built the same way
        // in every case.
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = new SearchFragment1();
                    bundle.putString("search_key", search_key);
                    fragment.setArguments(bundle);
                    break;
                case 1:
                    fragment = new SearchFragment2();
                    bundle.putString("search_key", search_key);
                    fragment.setArguments(bundle);
                    break;
                case 2:
                    fragment = new SearchFragment3();
                    bundle.putString("search_key", search_key);
                    fragment.setArguments(bundle);
                    break;
                case 3:
                    fragment = new SearchFragment4();
                    bundle.putString("search_key", search_key);
                    fragment.setArguments(bundle);
                    break;
            }
            fragments.add(fragment);
        }
        return fragment;
    }
}
