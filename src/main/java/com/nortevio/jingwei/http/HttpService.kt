/*
 * Declares the app's server calls as a Retrofit interface in which each method returns an RxJava3
 * Observable of ResultBean around a typed payload. Every method that takes offset and limit
 * returns its items inside a BaseBean. GET methods send arguments as query parameters, while
 * FormUrlEncoded methods send form fields, either one by one or from a HashMap through FieldMap.
 * Retrofit resolves each path against the base URL of the instance that builds the client, and
 * most paths are BASE_TYPE_1 plus a literal. With Retrofit's RxJava adapter, a request is made
 * when the Observable is subscribed, not when the method is called.
 */
package com.nortevio.jingwei.http

import com.zennedor.baselib.bean.ResultBean
import com.nortevio.jingwei.bean.BanBean
import com.nortevio.jingwei.bean.BaseBean
import com.nortevio.jingwei.bean.CommodityBean
import com.nortevio.jingwei.bean.HelpBean
import com.nortevio.jingwei.bean.HotBean
import com.nortevio.jingwei.bean.IntegralBean
import com.nortevio.jingwei.bean.MsgBean
import com.nortevio.jingwei.bean.ObjBean
import com.nortevio.jingwei.bean.OrderBean
import com.nortevio.jingwei.bean.SysBean
import com.nortevio.jingwei.bean.UserBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Nullable String arguments such as name, searchName, state, num and verifState are left out of
 * the request when null, because Retrofit omits null Query and Field values. Annotation arguments
 * must be compile-time constants, so only const members of HttpUrl can appear here and the
 * computed API_APP_UPDATE cannot. For example, getCommodityDetail("42") becomes GET
 * user/app/collection/findById?id=42 against the base URL. The delAccount path starts with '/', so
 * it resolves from the host root. readAll is a POST whose only argument is a query parameter, so
 * it sends no form fields.
 */
interface HttpService {
    //密码登录
    @FormUrlEncoded
    @POST(HttpUrl.BASE_TYPE_1+"/v2/userLogin/passLoginApp")
    fun loginPWD(@Field("account") account:String,
                 @Field("password") password:String):Observable<ResultBean<ObjBean>>

    //验证码登录
    @FormUrlEncoded
    @POST(HttpUrl.BASE_TYPE_1+"/v2/userLogin/verCodeLoginApp")
    fun loginCode(@Field("account") account:String,
                  @Field("msgCode") msgCode:String):Observable<ResultBean<ObjBean>>

    //修改密码
    @FormUrlEncoded
    @POST(HttpUrl.BASE_TYPE_1+"/common/updatePwd")
    fun changePasswd(@Field("account") account:String,
                     @Field("msgCode") msgCode:String,
                     @Field("password") password:String):Observable<ResultBean<Any>>

    //忘记密码
    @FormUrlEncoded
    @POST(HttpUrl.BASE_TYPE_1+"/common/updateForgetPwd")
    fun forgetPasswd(@Field("account") account:String,
                     @Field("msgCode") msgCode:String,
                     @Field("password") password:String):Observable<ResultBean<Any>>

    //获取验证码
    @GET(HttpUrl.BASE_TYPE_1+"/common/getMsgCode")
    fun getValidCode(@Query("account") account:String,
                     @Query("secret") secret:String,
                     @Query("verifState") verifState:String?):Observable<ResultBean<BaseBean<String>>>

    //用户信息
    @GET(HttpUrl.BASE_TYPE_1+"/app/my/getCurUser")
    fun getUserInfo():Observable<ResultBean<UserBean>>

    //验证账号
    @FormUrlEncoded
    @POST(HttpUrl.BASE_TYPE_1+"/app/my/verified")
    fun verifyUser(@FieldMap map:HashMap<String,String>):Observable<ResultBean<Any>>

    //首页数据
    @GET(HttpUrl.BASE_TYPE_1+"/app/homepage/findList")
    fun getHomeData():Observable<ResultBean<ObjBean>>

    //热搜词
    @GET(HttpUrl.BASE_TYPE_1+"/app/homepage/hotSearch/findList")
    fun getHotList(@Query("offset") offset:Int,
                   @Query("limit") limit:Int):Observable<ResultBean<BaseBean<HotBean>>>

    //热门藏品
    @GET(HttpUrl.BASE_TYPE_1+"/app/collection/findList")
    fun getHotCommodityList(@Query("name") name:String?,
                            @Query("offset") offset:Int,
                            @Query("limit") limit:Int):Observable<ResultBean<BaseBean<CommodityBean>>>

    //藏品详情
    @GET(HttpUrl.API_COMMODITY_DETAIL)
    fun getCommodityDetail(@Query("id") id:String):Observable<ResultBean<CommodityBean>>

    //订单列表
    @GET(HttpUrl.BASE_TYPE_1+"/app/order/findList")
    fun getOrderList(@Query("state") state:String?,
                     @Query("offset") offset:Int,
                     @Query("limit") limit:Int):Observable<ResultBean<BaseBean<OrderBean>>>

    //本人订单详情
    @GET(HttpUrl.BASE_TYPE_1+"/app/order/findById")
    fun getOrderDetail(@Query("id") id:String):Observable<ResultBean<OrderBean>>

    //订单取消
    @FormUrlEncoded
    @POST(HttpUrl.BASE_TYPE_1+"/app/order/cancelOrder")
    fun orderCancel(@Field("id") id:String):Observable<ResultBean<Any>>

    //订单数量
    @GET(HttpUrl.BASE_TYPE_1+"/app/order/findNum")
    fun getOrderNum():Observable<ResultBean<MsgBean>>

    //我的藏品
    @GET(HttpUrl.BASE_TYPE_1+"/app/collection/findMyList")
    fun getMyCommodityList(@Query("name") name:String?,
                           @Query("offset") offset:Int,
                           @Query("limit") limit:Int):Observable<ResultBean<BaseBean<CommodityBean>>>

    //我的藏品详情
    @GET(HttpUrl.BASE_TYPE_1+"/app/collection/findMyById")
    fun getMyCommodityDetail(@Query("id") id:String):Observable<ResultBean<CommodityBean>>

    //藏品预约
    @FormUrlEncoded
    @POST(HttpUrl.BASE_TYPE_1+"/app/collection/immedReserve")
    fun subscribeCommodity(@Field("collectionId") collectionId:String,
                           @Field("num") num:String?):Observable<ResultBean<Any>>

    //藏品购买
    @FormUrlEncoded
    @POST(HttpUrl.BASE_TYPE_1+"/app/collection/immedBuy")
    fun commodityBuy(@Field("collectionId") collectionId:String,
                     @Field("buyNum") buyNum:Int,
                     @Field("payWay") payWay:String):Observable<ResultBean<ObjBean>>

    //藏品付款
    @FormUrlEncoded
    @POST(HttpUrl.BASE_TYPE_1+"/app/collection/immedPay")
    fun commodityPay(@Field("id") id:String,
                     @Field("payWay") payWay:String):Observable<ResultBean<ObjBean>>

    //好友列表
    @GET(HttpUrl.BASE_TYPE_1+"/app/my/findFriendList")
    fun getFriendList(@Query("searchName") searchName:String?,
                      @Query("offset") offset:Int,
                      @Query("limit") limit:Int):Observable<ResultBean<BaseBean<UserBean>>>

    //支付回调
    @FormUrlEncoded
    @POST(HttpUrl.BASE_TYPE_1+"/app/collection/payCallback")
    fun buyResult(@Field("id") id:String):Observable<ResultBean<Any>>

    //藏品赠送
    @FormUrlEncoded
    @POST(HttpUrl.BASE_TYPE_1+"/app/collection/transfer")
    fun commodityGive(@Field("id") id:String,
                      @Field("transferUserId") transferUserId:String):Observable<ResultBean<Any>>

    //赠送记录
    @GET(HttpUrl.BASE_TYPE_1+"/app/collection/findTransferList")
    fun getGiveRecordList(@Query("searchName") searchName:String?,
                          @Query("offset") offset:Int,
                          @Query("limit") limit:Int):Observable<ResultBean<BaseBean<CommodityBean>>>

    //赠送记录详情
    @GET(HttpUrl.BASE_TYPE_1+"/app/collection/findTransferById")
    fun getGiveRecordDetail(@Query("id") id:String):Observable<ResultBean<CommodityBean>>

    //系统消息数
    @GET(HttpUrl.BASE_TYPE_1+"/app/message/findTypeUnreadNumList")
    fun getMsgNum():Observable<ResultBean<List<MsgBean>>>

    //系统消息列表
    @GET(HttpUrl.BASE_TYPE_1+"/app/message/findListByType")
    fun getMsgList(@Query("itype") itype:String,
                   @Query("offset") offset:Int,
                   @Query("limit") limit:Int):Observable<ResultBean<BaseBean<MsgBean>>>

    //消息详情
    @GET(HttpUrl.BASE_TYPE_1+"/app/message/findById")
    fun getMsgDetail(@Query("id") id:String):Observable<ResultBean<MsgBean>>

    //消息已读
    @POST(HttpUrl.BASE_TYPE_1+"/app/message/oneClickRead")
    fun readAll(@Query("itype") itype:String):Observable<ResultBean<Any>>

    //获取客服列表
    @GET(HttpUrl.BASE_TYPE_1+"/v2/customerService/findCSList")
    fun getCustomerList():Observable<ResultBean<List<ObjBean>>>


    //积分列表
    @GET(HttpUrl.BASE_TYPE_1+"/app/my/findIntegralList")
    fun getIntegralList(@Query("offset") offset:Int,
                        @Query("limit") limit:Int):Observable<ResultBean<BaseBean<IntegralBean>>>

    //常见问题
    @GET(HttpUrl.BASE_TYPE_1+"/app/helpCenter/primaryNav/findList")
    fun getHelpFirstList(@Query("offset") offset:Int,
                         @Query("limit") limit:Int):Observable<ResultBean<BaseBean<HelpBean>>>

    //常见问题列表
    @GET(HttpUrl.BASE_TYPE_1+"/app/helpCenter/secondaryNav/findList")
    fun getHelpList(@Query("primaryNavId") primaryNavId:String,
                    @Query("offset") offset:Int,
                    @Query("limit") limit:Int):Observable<ResultBean<BaseBean<HelpBean>>>

    //获取文件上传信息
    @GET(HttpUrl.BASE_TYPE_1+"/common/getOSSInfo")
    fun getOssInfo():Observable<ResultBean<ObjBean>>

    //Banner 详情
    @GET(HttpUrl.BASE_TYPE_1+"/app/homepage/banner/findById")
    fun bannerDetail(@Query("id") id:String):Observable<ResultBean<BanBean>>

    //帮助中心详情
    @GET(HttpUrl.BASE_TYPE_1+"/app/helpCenter/secondaryNav/findById")
    fun getHelpDetail(@Query("id") id:String):Observable<ResultBean<HelpBean>>

    //获取系统 Code
    @GET(HttpUrl.BASE_TYPE_1+"/common/findCode")
    fun getSysCode(@Query("id") id:String):Observable<ResultBean<SysBean>>

    //修改账号状态
    @PUT(HttpUrl.API_DEL_ACCOUNT)
    fun delAccount(@Query("id") id:String,
                   @Query("state") state:String):Observable<ResultBean<Any>>

    //用户信息修改
    @FormUrlEncoded
    @POST(HttpUrl.API_USER_CHANGE)
    fun changeUserInfo(@FieldMap map:HashMap<String,String>):Observable<ResultBean<Any>>

    //获取所有平台用户
    @GET(HttpUrl.API_ALL_USER_LIST)
    fun getUserList(@Query("searchName") searchName:String?,
                    @Query("offset") offset:Int,
                    @Query("limit") limit:Int):Observable<ResultBean<BaseBean<UserBean>>>

    //获取当前系统时间
    @GET(HttpUrl.API_TIMESTAMP)
    fun getTimestamp(@Query("account") account:String):Observable<ResultBean<String>>
}
