/*
 * Mutable holder for one region record with its own ids and names, three numbered id and name
 * pairs, and child lists of the same type, so a bean can carry a whole region tree.
 */
package com.zennedor.baselib.bean

class AreaBean {
    var name: String? = null

    var id: String? = null
    var type: String? = null
    var address: String? = null
    var createTime: String? = null
    var level: String? = null
    var upId: String? = null
    var oneId: String? = null
    var twoId: String? = null
    var threeId: String? = null
    var oneName: String? = null
    var twoName: String? = null
    var threeName: String? = null

    var nextList: List<String>? = null
    var sonRegionOptList: List<AreaBean>? = null
    var sonRegionList: List<AreaBean>? = null
}
