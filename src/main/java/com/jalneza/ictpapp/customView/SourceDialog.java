/*
 * Shows a wheel picker anchored at the bottom over a list of strings and keeps the latest
 * selection in a StringBuffer that callers read through selectItemText. Cancel and complete both
 * go through onClick to the caller's ButtonListener, which reads the buffer and decides whether to
 * dismiss.
 */
package com.jalneza.ictpapp.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.jalneza.ictpapp.R;

import java.util.List;

public class SourceDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView tv_cancel, tv_complete;
    private ButtonListener buttonListener;
    /**
     * The wheel's selection callback is the only place that fills this buffer, so it holds nothing
     * until the wheel reports a selection. The buffer is reused across selections, not replaced.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private WheelView options1;
    /**
     * The adapter gets this same list, so each index the wheel reports is a position in it.
     */
    private List<String> list;

    public interface ButtonListener {
        void onclick(View v);
    }

    public SourceDialog(Context context, List<String> strings, ButtonListener buttonOnclickListener) {
        super(context, R.style.NationalityDialog);
        this.context = context;
        this.list = strings;
        this.buttonListener = buttonOnclickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.setContentView(R.layout.nationality_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        tv_cancel = findViewById(R.id.tv_cancel);
        tv_complete = findViewById(R.id.tv_complete);

        tv_cancel.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        options1 = findViewById(R.id.options1);

        // 不循环显示
        options1.setCyclic(false);
        // 字号
        options1.setTextSize(16);
        // 间距
        options1.setLineSpacingMultiplier(2.0F);

        options1.setAdapter(new ArrayWheelAdapter<>(list));
        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Clearing first keeps exactly one entry in the buffer, so index 0 leaves just the
                // first string.
                stringBuffer.delete(0, stringBuffer.length());
                stringBuffer.append(list.get(index));
            }
        });
    }

    @Override
    public void onClick(View v) {
        buttonListener.onclick(v);
    }

    /**
     * Returns the same buffer each time, so a value read earlier changes with later selections
     * unless it is copied with toString.
     */
    public StringBuffer selectItemText() {
        return stringBuffer;
    }
}
