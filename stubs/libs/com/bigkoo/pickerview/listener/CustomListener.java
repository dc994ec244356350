// Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview), written from the app's
// calls: gets the view inflated from the layout given to TimePickerBuilder.setLayoutRes.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
