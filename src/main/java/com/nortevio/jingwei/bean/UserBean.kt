package com.nortevio.jingwei.bean

/**
 * 用户信息(当前用户、好友、平台用户)
 */
class UserBean {
    var id:String?=null
    //登录令牌
    var token:String?=null
    //手机号
    var account:String?=null
    var name:String?=null
    var nickname:String?=null
    var headImg:String?=null
    //性别 1男 0女
    var sex:Int?=null
    //实名认证 1已认证
    var verifiedState:Int?=null
    var fullname:String?=null
    var idcard:String?=null
    //邀请时间 yyyy-MM-dd
    var inviteTime:String?=null
    //积分
    var integral:Int?=null
}
