package com.nortevio.jingwei.custom

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The detail screens' player (commodity, holding and transfer message), under the shared
 * GSYVideoManager. The (Context, Boolean?) constructor is the one fullscreen creates its copy with.
 */
class CustomDetailVideoPlayer : StandardGSYVideoPlayer {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)
}
