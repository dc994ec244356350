package com.jalneza.ictpapp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalneza.ictpapp.base.fragment.BaseFragment;

/**
 * Base of the newer fragments: inflates getLayoutId, binds it, runs initView and initData before
 * the fragment starts, and sets the status bar each time the fragment becomes visible.
 */
public abstract class BaseImmersionFragment extends BaseFragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            initImmersionBar();
        }
    }

    /**
     * Subclasses set up ImmersionBar here; it runs only while the view exists.
     */
    public void initImmersionBar() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
