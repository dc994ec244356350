/*
 * Shows one text block: initView reads the situation_tv4 string resource, parses its HTML markup
 * and puts the result in tv_1, under the same immersion bar setup as the course content screen.
 */
package com.jalneza.ictpapp.fragment.CourseIntroduce;

import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.BaseImmersionFragment;

public class SituationFragment extends BaseImmersionFragment {
    @BindView(R.id.tv_1)
    TextView tv_1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_situation;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    protected void initView() {
        super.initView();

        String string = getResources().getString(R.string.situation_tv4);
        // Html.fromHtml turns tags in the resource into styling spans, so tv_1 shows formatted
        // text rather than raw markup.
        tv_1.setText(Html.fromHtml(string));

    }
}
