/*
 * Maps an AppBarLayout's vertical offset to one of three states and passes it to onStateChanged
 * for subclasses to handle. The work is posted to the layout, so the callback runs later on the UI
 * thread, not inside the offset dispatch.
 */
package com.zennedor.baselib.callback

import com.google.android.material.appbar.AppBarLayout

import kotlin.math.abs

abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        appBarLayout.post {
            var mCurrentState = State.IDLE
            when {
                verticalOffset == 0 -> {
                    onStateChanged(appBarLayout, State.EXPANDED)
                    mCurrentState = State.EXPANDED
                }
                // Offsets run from zero down to negative values, so abs gives the distance
                // scrolled; with totalScrollRange 200, an offset of -200 is COLLAPSED and -120 is
                // IDLE.
                abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                    onStateChanged(appBarLayout, State.COLLAPSED)
                    mCurrentState = State.COLLAPSED
                }
                else -> {
                    onStateChanged(appBarLayout, State.IDLE)
                    mCurrentState = State.IDLE
                }
            }
        }
    }

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Called on every offset change, even when the state is the same as before.
     */
    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
