/*
 * Shows a full-width sheet at the bottom of the screen with an entrance animation and forwards
 * taps on its single share icon to the caller's ViewOnclickListener. The caller decides what to
 * share and when to dismiss.
 */
package com.jalneza.ictpapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalneza.ictpapp.R;

public class SharedDialog extends Dialog {

    private Context context;
    private ViewOnclickListener viewOnclickListener;

    public interface ViewOnclickListener {
        void onclick(View v);
    }

    public SharedDialog(Context context, ViewOnclickListener viewOnclickListener) {
        super(context, R.style.NationalityDialog);
        this.context = context;
        this.viewOnclickListener = viewOnclickListener;
    }

    private ImageView iv_shared_wx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setContentView(R.layout.dialog10);
        // Gravity, animation and size are set on the window in onCreate, which runs during show
        // before the window is added. The sheet therefore opens already in place and at full
        // width.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // 设置窗口动画
        window.setWindowAnimations(R.style.main_menu_animStyle);
        //设置窗口宽度为充满全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        iv_shared_wx = this.findViewById(R.id.iv_shared_wx);
        iv_shared_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null, because a tap calls it without a check.
                viewOnclickListener.onclick(v);
            }
        });
    }

}
