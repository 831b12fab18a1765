package com.zennedor.baselib.bean

/**
 * One page of the image/video preview: type 0 = video, 1 = image.
 */
class ImageVideoPreBean {
    var type: Int = 0
    var url: String? = null
}
