// Stand-in for MagicIndicator's ColorTransitionPagerTitleView: a SimplePagerTitleView; the colour switches at
// selection instead of blending while the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
