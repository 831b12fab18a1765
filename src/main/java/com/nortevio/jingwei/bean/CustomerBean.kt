/*
 * Plain holder for a customer-service contact number and its service-hours remark.
 */
package com.nortevio.jingwei.bean

/**
 * 客服(电话号码或微信、QQ号)
 */
class CustomerBean {
    var number:String?=null
    //服务时间
    var remarks:String?=null
}
