package com.nortevio.jingwei.bean

/**
 * 消息(列表、详情、分类未读数、订单数)
 */
class MsgBean {
    var id:String?=null
    var title:String?=null
    var content:String?=null
    var createTime:String?=null
    var createTimeUtc:Long?=null
    //0系统 1/2/3订单 4转赠
    var type:Int?=null
    //0未读 1已读
    var isRead:Int?=null
    //跳转对象id(订单id、转赠记录id)
    var jumpObjId:String?=null
    //待付款订单数
    var notPayOrderNum:Int?=null
    //消息分类: 1订单通知 2转赠通知 其他系统通知
    var itype:String?=null
    //分类名称
    var name:String?=null
    //分类未读数
    var unreadNum:Int?=null
}
