// Stand-in for MagicIndicator's indicator interface (net.lucode.hackware.magicindicator), written
// from the app's calls: drawn over a CommonNavigator's titles, marking the page shown.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    /** Where each title lies inside the navigator's strip. */
    void onTitleBounds(List<Rect> bounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
