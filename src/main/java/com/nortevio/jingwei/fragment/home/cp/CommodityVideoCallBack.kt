package com.nortevio.jingwei.fragment.home.cp

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * The holdings list's video callback: like the other lists, the video is muted in the list and has
 * sound only in fullscreen.
 */
class CommodityVideoCallBack : GSYSampleCallBack() {
    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        GSYVideoManager.instance().isNeedMute = true
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        super.onQuitFullscreen(url, *objects)
        GSYVideoManager.instance().isNeedMute = true
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
        super.onEnterFullscreen(url, *objects)
        GSYVideoManager.instance().isNeedMute = false
    }
}
