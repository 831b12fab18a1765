// Stand-in for MagicIndicator's LinePagerIndicator: only the mode constant the code names.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

public class LinePagerIndicator {
    public static final int MODE_EXACTLY = 2;
}
