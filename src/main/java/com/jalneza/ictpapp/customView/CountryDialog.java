/*
 * Shows a bottom-anchored wheel picker over a list of countries and keeps the name and code of the
 * current entry in two StringBuffers. The buffers are seeded from the first entry in onCreate and
 * rewritten in place whenever the wheel settles on another entry, so a caller holding them sees
 * the latest pick. Cancel and complete taps go to the ButtonListener, which can read the buffers
 * through selectItemText and selectItemCode.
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

import com.bigkoo.pickerview.adapter.CountryAdapter;
import com.bigkoo.pickerview.adapter.CountryEntity;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.jalneza.ictpapp.R;

import java.util.List;

public class CountryDialog extends Dialog implements View.OnClickListener {

    private TextView tv_cancel;
    private TextView tv_complete;
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Code of the current entry; kept in step with stringBuffer, both changed by the same steps.
     */
    private StringBuffer selectCode = new StringBuffer();
    private List<CountryEntity> list;
    private WheelView options1;

    private Context context;
    private CountryDialog.ButtonListener buttonListener;

    /**
     * The list must be non-null, because onCreate calls isEmpty on it; the dialog keeps the
     * caller's list itself rather than a copy.
     */
    public CountryDialog(Context context, List<CountryEntity> strings, CountryDialog.ButtonListener buttonOnclickListener) {
        super(context, R.style.NationalityDialog);
        this.context = context;
        this.list = strings;
        this.buttonListener = buttonOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window dialogWindow = this.getWindow();
        dialogWindow.setContentView(R.layout.nationality_dialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_complete = findViewById(R.id.tv_complete);
        tv_complete.setOnClickListener(this);

        options1 = findViewById(R.id.options1);
        // Non-cyclic, so the wheel stops at the first and last entries instead of wrapping around.
        options1.setCyclic(false);
        options1.setTextSize(16);
        options1.setLineSpacingMultiplier(2.0f);
        options1.setAdapter(new CountryAdapter( list));
        // The wheel opens on the first entry, which counts as picked until the wheel moves.
        if (!list.isEmpty()) {
            stringBuffer.append(list.get(0).getCountry_name());
            selectCode.append(list.get(0).getCountry_code());
        }

        options1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Clearing before appending replaces the text instead of adding to it, keeping the
                // same buffer objects: moving to index 2 leaves exactly list.get(2)'s name and
                // code.
                stringBuffer.delete(0,stringBuffer.length());
                stringBuffer.append(list.get(index).getCountry_name());

                selectCode.delete(0,selectCode.length());
                selectCode.append(list.get(index).getCountry_code());
            }

        });

    }

    @Override
    public void onClick(View v) {
        buttonListener.onclick(v);
    }

    public interface ButtonListener {
        public void onclick(View view);
    }

    /**
     * Returns the live buffer, not a copy. It is empty before the dialog is first shown, or when
     * the list is empty.
     */
    public StringBuffer selectItemText(){
        return stringBuffer;
    }
    /**
     * Live buffer of the picked code, with the same empty cases as selectItemText.
     */
    public StringBuffer selectItemCode(){
        return selectCode;
    }
}
