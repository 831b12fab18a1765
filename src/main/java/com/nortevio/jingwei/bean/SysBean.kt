package com.nortevio.jingwei.bean

/**
 * 系统 Code 的值(html、链接、图片地址或分钟数)
 */
class SysBean {
    var codeValue:String?=null
}
