package com.nortevio.jingwei.fragment.home.cp

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * The holdings list's scroll listener: when the row whose video plays leaves the screen, the video
 * pauses (unless it is in fullscreen); the row's button resumes it.
 */
class CommodityScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val player = GSYVideoManager.instance().listener() ?: return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val position = GSYVideoManager.instance().playPosition
        if (!player.isIfCurrentIsFullscreen && (position < layoutManager.findFirstVisibleItemPosition()
                    || position > layoutManager.findLastVisibleItemPosition())) {
            GSYVideoManager.onPause()
        }
    }
}
