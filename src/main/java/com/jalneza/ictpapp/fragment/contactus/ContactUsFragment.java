/*
 * Lets the user place a phone call to one of three fixed numbers by tapping a text view. Taps
 * reach viewOnClick through the ButterKnife bindings. viewOnClick picks the number and asks for
 * CALL_PHONE with RxPermissions. Only on a grant does it call callPhone to start the call, and
 * either kind of denial shows a toast. The RxPermissions helper is created in
 * onFragmentFirstVisible, so clicks depend on that callback having run.
 */
package com.jalneza.ictpapp.fragment.contactus;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalneza.ictpapp.R;
import com.jalneza.ictpapp.base.BaseImmersionFragment;

public class ContactUsFragment extends BaseImmersionFragment {

    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    private RxPermissions rxPermissions;


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initView();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Uses the layout's status_bar_view as the status bar area, with dark status bar icons and
        // a white navigation bar.
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();

    }

    @Override
    protected void initView() {
        super.initView();
        // callPhonePermission uses this instance, so it stays null until the first-visible
        // callback has run initView.
        rxPermissions=new RxPermissions(this);
    }

    @OnClick({R.id.tv7, R.id.tv8, R.id.tv9})
    public void viewOnClick(View v) {
        switch (v.getId()) {
            case R.id.tv7:
                callPhonePermission("5550100001");
                break;
            case R.id.tv8:
                callPhonePermission("15550100002");
                break;
            case R.id.tv9:
                callPhonePermission("865550100003");
                break;
        }
    }

    /**
     * 拨打电话
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL); //Action_call 直接拔打电话
        intent.setData(Uri.parse("tel:" + phoneNum));
        // Starting an ACTION_CALL intent without the CALL_PHONE grant throws a SecurityException,
        // which is why this is only reached from the granted branch.
        startActivity(intent);
    }

    private void callPhonePermission(String tel) {
        // requestEach emits one result per requested permission, so with only CALL_PHONE requested
        // the lambda runs once per tap.
        rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(permission -> {
            if (permission.granted) {
                callPhone(tel);
                // `permission.name` is granted !
            } else if (permission.shouldShowRequestPermissionRationale) {
                // Denied permission without ask never again
                Toast.makeText(getContext(),"已禁止权限", Toast.LENGTH_LONG).show();
            } else {
                // Denied permission with ask never again
                // Need to go to the settings
                Toast.makeText(getContext(),"已禁止权限", Toast.LENGTH_LONG).show();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_us;
    }
}
