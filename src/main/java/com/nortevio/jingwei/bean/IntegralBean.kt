/*
 * Plain holder for one points record: title, points and creation time.
 */
package com.nortevio.jingwei.bean

/**
 * 积分记录
 */
class IntegralBean {
    var title:String?=null
    var integral:Int?=null
    //yyyy-MM-dd HH:mm:ss
    var createTime:String?=null
}
