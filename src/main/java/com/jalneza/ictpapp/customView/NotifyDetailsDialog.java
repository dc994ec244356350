/*
 * Shows a centered dialog for one notification, where a type code picks an icon and a label and
 * the time and body text appear as given. The constructor only stores the values, and onCreate
 * applies them to the views.
 */
package com.jalneza.ictpapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalneza.ictpapp.R;

public class NotifyDetailsDialog extends Dialog {

    private Context context;
    private String type, content, notifyTime;
    private ImageView iv_notify_img;
    private TextView tv_type, tv_time, tv_content;

    /**
     * typenum must be non-null, because onCreate calls equals on it. details and time go straight
     * to setText.
     */
    public NotifyDetailsDialog(Context context, String typenum, String details, String time) {
        super(context, R.style.dialog);
        this.context = context;
        this.type = typenum;
        this.content = details;
        this.notifyTime = time;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setContentView(R.layout.dialog4);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        iv_notify_img = findViewById(R.id.iv_notify_img);
        tv_type = findViewById(R.id.tv_type);
        tv_time = findViewById(R.id.tv_time);
        tv_content = findViewById(R.id.tv_content);

        // Lets a body longer than the view scroll inside tv_content by dragging.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Only the codes "0" to "3" are handled. Any other value leaves the icon and the label as
        // the layout defines them.
        if (type.equals("0")) {
            iv_notify_img.setImageResource(R.drawable.tongzhigonggao_xiao);
            tv_type.setText(R.string.notify_tv1);
        } else if (type.equals("1")) {
            iv_notify_img.setImageResource(R.drawable.laba_xiao);
            tv_type.setText(R.string.notify_tv2);
        } else if (type.equals("2")) {
            iv_notify_img.setImageResource(R.drawable.xin_xiao);
            tv_type.setText(R.string.notify_tv3);
        } else if (type.equals("3")) {
            iv_notify_img.setImageResource(R.drawable.liuyan_xiao);
            tv_type.setText(R.string.notify_tv4);
        }

        tv_time.setText(notifyTime);
        tv_content.setText(content);

    }
}
