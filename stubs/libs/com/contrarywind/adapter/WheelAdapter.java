// Stand-in for the wheel adapter interface of com.contrarywind (Android-PickerView's wheel view),
// written from the app's calls: the items a WheelView shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
