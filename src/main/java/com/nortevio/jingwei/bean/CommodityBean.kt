package com.nortevio.jingwei.bean

import java.math.BigDecimal

/**
 * id	Int	商品id
androidPrice	BigDecimal	android价格
cover	String	商品封面
coverVideo	String	商品视频地址
endColor	String	渐变色结束色值
issueTime	String	发行时间
createTime	String	创建时间yyyy-MM-dd HH:mm:ss
createTimeUtc	Long	创建时间UTC,绝对时间，美东时间，全局统一，用于前端定时
issueTimeUtc	String	发售时间
currentTimeUtc	String	当前时间
reserveUserPaytime	String	预留商品支付时间
reserveUserPayendtimeUtc	String	预留商品支付结束
reserveUserPaystarttimeUtc	String	预留商品支付开始
name	String	商品名称
owner	String	创作者
renderLink	String	所有权凭证
startColor	String	渐变色起始色值
soldNum	Int	已经售卖数量
stock	Int	库存数量
introduce	String	创意介绍
mark	Int	溯藏标记 1为普通
collectionId	Int	收藏夹ID
collectionName	String	收藏夹名称
collectionCover	String	收藏夹封面
collectionCoverVideo	String	收藏夹封面视频
collectionNo	String	收藏夹编号
collectionRenderLink	String	所有权凭证
collectionIssueTime	String	收藏夹发行时间
collectionIssueUtc	Long	收藏夹发行时间，绝对时间，美东时间，全局统一，用于前端定时
collectionOwner	String	收藏夹创作者
collectionIntroduce	String	创意介绍
purchaseLimitState	String	限购标志1不限购，2限购
purchaseLimitNum	String	限购数量
reserveTotalNum	String	预留商品总量
reserveState	fa	是否可预留1可以0不可以
 */
class CommodityBean {
    /**
     *   id	long	商品id
    soldNum	int	已售数量
    stock	int	库存
    name	string	商品名称
    androidPrice	string	价格
    onchainFlag:0:NFT未上链; 1:NFT已上链; 2:NFT上链中;3: NFT上链失败
    mark int	商品标签, 0:盲盒、1:忠诚藏品
    collectionId	ing	收藏夹id
     */
    var id:String?=null
    //android价格
    var androidPrice: BigDecimal?=null
    //商品封面
    var cover:String?=null
    //商品视频地址
    var coverVideo:String?=null
    //渐变色结束色值
    var endColor:String?=null
    //发行时间
    var issueTime:String?=null
    //创建时间yyyy-MM-dd HH:mm:ss
    var createTime:String?=null
    //创建时间UTC,绝对时间，美东时间，全局统一，用于前端定时
    var createTimeUtc:Long?=null
    //发售时间UTC,绝对时间，美东时间，全局统一，用于前端定时
    var issueTimeUtc:Long?=null
    //当前时间UTC,绝对时间，美东时间，全局统一，用于前端定时
    var currentTimeUtc:Long?=null
    //预留商品支付时间
    var reserveUserPaytime: Long?=null
    //预留商品支付结束UTC,绝对时间，美东时间，全局统一，用于前端定时
    var reserveUserPayendtimeUtc:Long?=null
    //预留商品支付开始UTC,绝对时间，美东时间，全局统一，用于前端定时
    var reserveUserPaystarttimeUtc: Long?=null
    //商品名称
    var name:String?=null
    //创作者
    var owner:String?=null
    //所有权凭证
    var renderLink:String?=null
    //渐变色起始色值
    var startColor:String?=null

    //已售数量
    var soldNum:Int?=null
    //库存数量
    var stock:Int?=null
    //创意简介
    var introduce:String?=null
    //商品标签,0:盲盒、1:忠诚藏品
    var mark:Int?=null
    //收藏夹id
    var collectionId:String?=null
    //收藏夹名称
    var collectionName:String?=null
    //收藏夹封面
    var collectionCover:String?=null
    //收藏夹封面视频
    var collectionCoverVideo:String?=null
    //收藏夹编号
    var collectionNo:String?=null
    //所有权凭证
    var collectionRenderLink:String?=null
    //交易操作状态0:无状态; 1:交易锁定中, 2:移交锁定中, 3:未转赠
    var transferOperateState:String?=null
    //购买时间
    var buyTime:String?=null
    //购买时间，UTC
    var buyTimeUtc:Long?=null
    //收藏夹发行时间
    var collectionIssueTime:String?=null
    //收藏夹发行时间，绝对时间，美东时间，全局统一，用于前端定时
    var collectionIssueUtc: Long?=null
    //收藏夹创作者
    var collectionOwner:String?=null
    //智能合约地址
    var contractAddress:String?=null
    //是否已上链 0:未上链 1:已上链 2:上链中 3:上链失败
    var onchainFlag:String?=null
    //创意介绍
    var collectionIntroduce:String?=null
    //限购标志 1不限购，2限购
    var purchaseLimitState:Int?=null
    //限购数量
    var purchaseLimitNum:Int?=null
    //预留商品总量
    var reserveTotalNum:Int?=null
    //是否可预留 1可以0不可以
    var reserveState:Int?=null
    //用户购买数量
    var curUserBuyNum:Int?=null
    //商品关联状态展示名称
    var customStatusName:String?=null
    //当前用户是否在白名单里
    var curUserInWhitelist:String?=null
    //收款方（移交中取，lockState为1或状态flag为1时取）
    var assigneeGiver:String?=null
    //购买状态   null:未购买, 0:待支付, 1:已完成; 3:已取消; 4:退款中; 5:已退款
    var state:String?=null
    //剩余库存
    var remainStock:Int?=null
    //状态 0敬请期待 1预约中 2公售中 3预约付款 4已售罄 5优先购 6已结束
    var collectionState:Int?=null

}
