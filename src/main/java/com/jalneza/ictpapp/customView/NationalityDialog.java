/*
 * Shows a wheel picker anchored at the bottom over a list of CountryEntity items and records the
 * current choice in a StringBuffer that callers read through selectItemText. Cancel and complete
 * both go through onClick to the caller's ButtonListener, which reads the buffer and decides
 * whether to dismiss. The buffer is filled only in onCreate and by the wheel callback, so it stays
 * empty until the dialog has been shown.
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
import com.bigkoo.pickerview.adapter.CountryEntity;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.jalneza.ictpapp.R;

import java.util.List;

// 所在国家选择框
public class NationalityDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds the first entry once the dialog is shown, then each selection the wheel reports. It is
     * reused rather than replaced, so whatever selectItemText returned earlier also shows later
     * choices.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private TextView tv_cancel, tv_complete;
    private WheelView options1;

    private Context context;
    /**
     * The wheel adapter gets this same list, so each index the wheel reports maps straight into
     * it. It must be non-null, because onCreate calls isEmpty on it.
     */
    private List<CountryEntity> list;
    private ButtonListener buttonListener;

    public NationalityDialog(Context context, List<CountryEntity> strings, ButtonListener buttonOnclickListener) {
        super(context, R.style.NationalityDialog);
        this.context = context;
        this.list = strings;
        this.buttonListener = buttonOnclickListener;
    }

    public interface ButtonListener {
        void onclick(View v);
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
        // The wheel opens on the first entry, which counts as picked until the wheel moves.
        if (!list.isEmpty()) {
            // append(Object) stores the entity's string form, so what callers read depends on
            // CountryEntity's toString.
            stringBuffer.append(list.get(0));
        }
        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Clearing before appending keeps a single entry in the buffer. The index is a
                // position in list, so index 2 stores the third entity.
                stringBuffer.delete(0, stringBuffer.length());
                stringBuffer.append(list.get(index));
            }
        });
    }

    /**
     * Cancel and complete both land here, and the listener tells them apart by the view's id.
     */
    @Override
    public void onClick(View v) {
        buttonListener.onclick(v);
    }

    public StringBuffer selectItemText() {
        return stringBuffer;
    }
}
