// Stand-in for MagicIndicator's LinePagerIndicator: only the mode constant the code names (a line of exactly the
// given width); the project's CustomPagerIndicator draws the line itself.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

public class LinePagerIndicator {
    public static final int MODE_EXACTLY = 2;
}
