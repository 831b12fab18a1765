package com.nortevio.jingwei.bean

import java.math.BigDecimal

/** 订单列表
 *  id	Long
buyNum	int	购买数量
collectionAndroidPrice	BigDecimal	交易价格
collectionCoverVideo	string	藏品封面视频
collectionName	string	藏品名称
createTimeUtc	string	创建时间
currentTimeUtc	string	当前时间，服务端时间
orderNo	string	订单编号
payMoney	BigDecimal	总价
payTime	string	支付时间
payTimeUtc	string	支付时间
payWay	string	支付方式
state	int	交易状态0待支付 1已完成 3已取消 4退款中 5已退款
 */
class OrderBean {
    /**
     * id is held as a String, not the Long the table above lists.
     */
    var id:String?=null
    //商品id
    var collectionId:String?=null
    //购买数
    var buyNum:Int?=null
    //单价
    var collectionAndroidPrice:BigDecimal?=null
    //总价
    var payMoney:BigDecimal?=null
    var collectionCoverVideo:String?=null
    var collectionName:String?=null
    /**
     * These UTC times are Long, though the table lists string; payTime alone stays text.
     */
    var createTimeUtc: Long? =null
    var currentTimeUtc:Long?=null
    //订单号
    var orderNo:String?=null
    var payTime:String?=null
    var payTimeUtc:Long?=null
    //微信 支付宝 银联
    var payWay:String?=null
    //订单状态 0待支付 1已完成 3已取消 4退款中 5已退款  状态
    var state:Int?=null




}
