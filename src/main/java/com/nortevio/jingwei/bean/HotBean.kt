package com.nortevio.jingwei.bean

/**
 * 热搜词列表
 * hotWord	String	热搜词
name	String	内容管理名称
sort	String	排序
 */
class HotBean {
    var hotWord: String? = null
    var name: String? = null
    /**
     * sort is held as an Int, though the table above lists String.
     */
    var sort: Int? = null
}
