package com.zennedor.baselib.bean

/**
 * Tap on an image-list tile: type 1 = the add tile, 2 = delete.
 */
class OtherBean {
    var position: Int = 0
    var type: Int = 0
}
