// Stand-in for MagicIndicator's title view interface (net.lucode.hackware.magicindicator), written
// from the app's calls: one title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** 1 when this title's page is shown, 0 when another is, in between while the pager scrolls. */
    void onSelectionFraction(float fraction);
}
