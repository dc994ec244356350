/*
 * Sets the header title and back button, then fills the pager from CertificateIntroducePageAdapter
 * and puts a tab strip built from the certificate_apply_list titles above it. Tapping a tab moves
 * the pager, and ViewPagerHelper.bind moves the strip when the user swipes, so the two stay in
 * step.
 */
package com.jalneza.ictpapp.activity.certificate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.adapter.certificate.CertificateIntroducePageAdapter;
import com.jalneza.ictpapp.adapter.contactUs.Indicator2Adapter;
import com.jalneza.ictpapp.base.BaseActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 证书申请：第0页申请表，第1页已申请的证书
 */
public class CertificateApplyActiviy extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_back;
    private TextView tv_title;
    private MagicIndicator mi_certificate;
    private ViewPager vp_certificate;
    private String[] title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificate_apply;
    }

    @Override
    protected void initView() {
        super.initView();
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("申请证书");
        mi_certificate = findViewById(R.id.mi_certificate);
        vp_certificate = findViewById(R.id.vp_certificate);
        // The number and order of these titles must match the pager's pages, since a tab's index
        // is used as the page index.
        title = getResources().getStringArray(R.array.certificate_apply_list);
        vp_certificate.setAdapter(new CertificateIntroducePageAdapter(this, getSupportFragmentManager()));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new Indicator2Adapter(this, title, new Indicator2Adapter.setTitleOnclick() {
            @Override
            public void tOnclick(View view) {
                // The tapped view's tag must be its index as text, e.g. "1" opens page 1; any
                // other tag makes parseInt throw NumberFormatException.
                vp_certificate.setCurrentItem(Integer.parseInt(view.getTag().toString()));
            }
        }));
        mi_certificate.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mi_certificate, vp_certificate);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            finish();
        }
    }
}
