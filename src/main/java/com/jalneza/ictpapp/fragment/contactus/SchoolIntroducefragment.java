/*
 * Shows the fragment_school_introduce layout under a styled status bar. initData and initView only
 * call up to BaseImmersionFragment. onClick has no cases, so clicks routed here do nothing.
 */
package com.jalneza.ictpapp.fragment.contactus;

import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.BaseImmersionFragment;
import com.jalneza.ictpapp.entity.SchoolIntroduceImageEntity;

import java.util.ArrayList;
import java.util.List;

public class SchoolIntroducefragment extends BaseImmersionFragment implements View.OnClickListener {

    List<SchoolIntroduceImageEntity> schoolIntroduceImageEntities = new ArrayList<>();

    SchoolIntroduceImageEntity schoolIntroduceImageEntity;

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses the same status bar setup as the contact screen: dark icons over the
        // status_bar_view placeholder and a white navigation bar.
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();

    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_school_introduce;
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

}
