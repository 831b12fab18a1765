/*
 * Gathers server paths and media URLs for the networking code in one singleton object. Every
 * member except API_APP_UPDATE is a const val, so each concatenation is evaluated at compile time
 * and can be used in HttpService's Retrofit annotations. Most API paths are BASE_TYPE_1 followed
 * by a segment with no leading slash, so each is appended to the path of the Retrofit base URL.
 */
package com.nortevio.jingwei.http

import com.nortevio.jingwei.MyApp

object HttpUrl {
    const val BASE_URL = "https://app-server.example/"

    // Read on each use, so it follows the server setting (MyApp.basePath()).
    val API_APP_UPDATE get() = MyApp.instance.basePath()+"user/common/checkUpdate"

    /**
     * Shared prefix for user-side paths: BASE_TYPE_1+"/common/getMsgCode" yields
     * user/common/getMsgCode. Changing this value moves every prefixed constant here and every
     * inline path in HttpService at once.
     */
    const val BASE_TYPE_1 = "user"//用户
    const val API_PASSWD_LOGIN = BASE_TYPE_1+"/v2/userLogin/passLoginApp"//密码登录
    const val API_VALID_CODE_LOGIN = BASE_TYPE_1+"/v2/userLogin/verCodeLoginApp"//验证码登录
    const val API_CHANGE_PASSWD = BASE_TYPE_1+"/common/updatePwd"//修改密码
    const val API_VALID_CODE = BASE_TYPE_1+"/common/getMsgCode"//获取验证码
    const val API_FORGET_PASSWD = BASE_TYPE_1+"/common/updateForgetPwd"//忘记密碼
    const val API_USERINFO = BASE_TYPE_1+"/app/my/getCurUser"//用户信息
    /**
     * HttpService.changeUserInfo posts its form map to this path.
     */
    const val API_USER_CHANGE = BASE_TYPE_1+"/app/my/identityFilling"//用户完善信息
    const val API_VERIFY_USER = BASE_TYPE_1+"/app/my/verified"//验证账号
    /**
     * Used by HttpService.getUserList together with searchName, offset and limit.
     */
    const val API_ALL_USER_LIST = BASE_TYPE_1+"/common/member/findUserSelectList"//查询所有用户
    /**
     * HttpService.getTimestamp sends account as a query parameter to this path and expects a
     * String result.
     */
    const val API_TIMESTAMP = BASE_TYPE_1+"/common/getCurSysTimestamp"//获取当前系统时间

    /**
     * Has no BASE_TYPE_1 prefix and starts with '/', so when HttpService.delAccount uses it,
     * Retrofit resolves it from the host root instead of appending it to the base URL's path.
     */
    const val API_DEL_ACCOUNT = "/manage/web/member/changeState"//注销账号

    const val API_HOME = BASE_TYPE_1+"/app/homepage/findList"//首页
    const val API_HOT_LIST = BASE_TYPE_1+"/app/homepage/hotSearch/findList"//热搜词
    const val API_HOT_COLLECT_LIST = BASE_TYPE_1+"/app/collection/findList"//藏品列表
    /**
     * Referenced by HttpService.getCommodityDetail, so editing this value changes that request's
     * path.
     */
    const val API_COMMODITY_DETAIL = BASE_TYPE_1+"/app/collection/findById"//藏品详情
    const val API_SUBSCRIBE_COMMODITY = BASE_TYPE_1+"/app/collection/immedReserve"//藏品预约
    const val API_COMMODITY_BUY = BASE_TYPE_1+"/app/collection/immedBuy"//藏品购买
    const val API_COMMODITY_PAY = BASE_TYPE_1+"/app/collection/immedPay"//藏品付款
    const val API_BUY_NOTICE = BASE_TYPE_1+"/app/collection/payCallback"//支付回调

    const val API_ORDER_LIST = BASE_TYPE_1+"/app/order/findList"//订单列表
    const val API_ORDER_DETAIL = BASE_TYPE_1+"/app/order/findById"//本人订单详情
    const val API_ORDER_CANCEL = BASE_TYPE_1+"/app/order/cancelOrder"//订单取消
    const val API_ORDER_NUM = BASE_TYPE_1+"/app/order/findNum"//订单数量

    const val API_MY_COLLECT_LIST = BASE_TYPE_1+"/app/collection/findMyList"//我的藏品
    const val API_MY_COMMODITY_DETAIL = BASE_TYPE_1+"/app/collection/findMyById"//我的藏品详情
    const val API_MY_FRIEND_LIST = BASE_TYPE_1+"/app/my/findFriendList"//好友列表
    const val API_GIVE_COMMODITY_FRIEND = BASE_TYPE_1+"/app/collection/transfer"//藏品赠送
    const val API_GIVE_RECORD_LIST = BASE_TYPE_1+"/app/collection/findTransferList"//赠送记录
    const val API_GIVE_RECORD_DETAIL = BASE_TYPE_1+"/app/collection/findTransferById"//赠送详情

    const val API_MSG_NUM = BASE_TYPE_1+"/app/message/findTypeUnreadNumList"//系统消息数
    const val API_MSG_LIST = BASE_TYPE_1+"/app/message/findListByType"//系统消息列表
    const val API_MSG_DETAIL = BASE_TYPE_1+"/app/message/findById"//消息详情
    const val API_MSG_READ = BASE_TYPE_1+"/app/message/oneClickRead"//消息已读
    const val API_OSS_INFO = BASE_TYPE_1+"/common/getOSSInfo"//文件上传信息
    const val API_CUSTOMER_LIST = BASE_TYPE_1+"/v2/customerService/findCSList"//获取客服列表

    const val API_INTEGRAL_LIST = BASE_TYPE_1+"/app/my/findIntegralList"//积分列表
    const val API_HELP_NAV_LIST_1 = BASE_TYPE_1+"/app/helpCenter/primaryNav/findList"//常见问题
    const val API_HELP_NAV_LIST_2 = BASE_TYPE_1+"/app/helpCenter/secondaryNav/findList"//常见问题列表
    const val API_HELP_DETAIL = BASE_TYPE_1+"/app/helpCenter/secondaryNav/findById"//帮助中心详情


    const val API_BANNER_DETAIL = BASE_TYPE_1+"/app/homepage/banner/findById"//Banner 详情
    const val API_SYS_CODE = BASE_TYPE_1+"/common/findCode"//获取系统 Code

    const val TEST_VIDEO = "https://nie.v.netease.com/r/video/20190810/39d108cb-3a65-4036-a574-48dff2a8764e.mp4"//测试视频

    /**
     * Holds the same string as BASE_IMG_URL, so changing the media host means editing both.
     */
    const val OSS_FORNT_URL = "https://media-bucket.example/"//图片地址
    //加在阿里视频cover后面
    const val OSS_FILE_COVER = "?x-oss-process=video/snapshot,t_1000,m_fast"

    const val BASE_IMG_URL = "https://media-bucket.example/"
}
