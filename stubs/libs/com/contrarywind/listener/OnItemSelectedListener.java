// Stand-in for com.contrarywind's OnItemSelectedListener (Android-PickerView's wheel view), written
// from the app's calls: told the index a WheelView stopped on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
