// Stand-in for MagicIndicator's navigator interface (net.lucode.hackware.magicindicator), written from
// the app's calls: what a MagicIndicator shows, told about the bound ViewPager's pages.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
