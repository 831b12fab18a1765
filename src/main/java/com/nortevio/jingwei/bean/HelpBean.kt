/*
 * Plain holder for a help-centre entry: id, title and HTML body.
 */
package com.nortevio.jingwei.bean

/**
 * 帮助中心(导航、问题、详情)
 */
class HelpBean {
    var id:String?=null
    var title:String?=null
    //详情 html
    var content:String?=null
}
