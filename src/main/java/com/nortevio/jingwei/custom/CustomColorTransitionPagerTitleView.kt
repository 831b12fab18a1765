package com.nortevio.jingwei.custom

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * The tab title of HelpActivity and MyOrderActivity.
 */
class CustomColorTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context)
