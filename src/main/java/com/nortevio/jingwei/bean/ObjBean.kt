/*
 * Holds a user, banner and customerServiceList lists, access key and token strings, and other
 * nullable fields, all null until assigned.
 */
package com.nortevio.jingwei.bean

import java.util.ArrayList

class ObjBean {
    var id:String?=null
    var user: UserBean? =null
    var bannerList: ArrayList<BanBean>? =null
    var accessKeyId:String?=null
    var accessKeySecret:String?=null
    var securityToken:String?=null
    var yopUrl:String?=null
    //二维码 友链用
    var sandPayJson:String?=null
    var customerServiceList:ArrayList<CustomerBean>?=null
    //消息未读数量
    var msgUnreadNum:Int?=null
    //登录成功之后是否是第一次登录0，不是首次登陆；1，首次登陆
    var type:String?=null


}
