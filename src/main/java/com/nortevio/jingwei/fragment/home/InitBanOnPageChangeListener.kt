package com.nortevio.jingwei.fragment.home

import com.youth.banner.listener.OnPageChangeListener

/**
 * The home banner's page listener. HomeFragment gives it nothing to act on, so it does nothing.
 */
class InitBanOnPageChangeListener : OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
