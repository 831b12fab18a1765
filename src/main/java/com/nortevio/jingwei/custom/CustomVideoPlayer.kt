package com.nortevio.jingwei.custom

import android.content.Context
import android.util.AttributeSet
import com.nortevio.jingwei.video.CustomManager
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The home and search pages' list player. Each plays under its own CustomManager, keyed by its tag
 * and position, so neighbouring pages can hold prepared videos at once and the pages can release
 * them by tag and position.
 */
class CustomVideoPlayer : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    override fun getGSYVideoManager(): GSYVideoBaseManager =
        CustomManager.getCustomManager("CustomVideoPlayer$mPlayPosition$mPlayTag")
}
