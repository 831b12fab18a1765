/*
 * Builds Retrofit services whose OkHttp client signs each request and reacts to 401 and 409
 * responses. retrofit2 calls httpClient, which runs the request interceptor, then the response
 * interceptor, then logging, so the later two see the added headers. Subclasses supply the log
 * level and the URL fragments exempt from the 401 broadcast. headers and timeout are read only
 * when a client is built.
 */
package com.zennedor.baselib.http

import android.content.Intent

import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.conf.KeyConf
import com.zennedor.baselib.enumer.Constance
import com.zennedor.baselib.utils.MD5Utils
import com.zennedor.baselib.utils.SharePreUser

import java.util.concurrent.TimeUnit

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseHttpManager {

    /**
     * 响应拦截器
     */
    var baseResponseInterceptor = Interceptor { chain ->
        try {
            val response: Response = chain.proceed(chain.request())
            // The request seen here already carries the token header added by requestInterceptor.
            // On 401, clearAll runs for every URL. A URL containing any filterUrls entry, such as
            // "login" in ".../user/login", only skips the broadcast.
            if (response.code == 401) {
                val urls = filterUrls()
                var isFilter = false
                if (urls != null) for (url in urls) {
                    if (chain.request().url.toString().contains(url)) isFilter = true
                }
                SharePreUser.clearAll()
                if (!isFilter) BaseApp.instance.sendBroadcast(Intent("action_http_401").putExtra("token", chain.request().header("token")))
            } else if (response.code == 409) {
                BaseApp.instance.sendBroadcast(Intent("action_http_409").putExtra("token", chain.request().header("token")))
            }
            response.newBuilder().build()
        } catch (e: Exception) {
            LogUtils.e("====接口异常===$e")
            // Rethrown so the failure still reaches the subscriber's onError.
            throw e
        }
    }

    /**
     * OkHttp日志级别
     */
    abstract fun level(): HttpLoggingInterceptor.Level

    /**
     * 统一的 Header 头部信息配置
     */
    var headers: Headers? = null

    /**
     * OkHttp请求超时时长
     * 单位：秒
     */
    var timeout = 15L

    /**
     * 不需要登录的接口地址
     */
    abstract fun filterUrls(): List<String>?

    /**
     * 请求拦截器
     */
    fun requestInterceptor(map: HashMap<String, String>?) = Interceptor { chain: Interceptor.Chain ->
        val requestBuilder = chain.request().newBuilder()
        // Request.Builder.headers replaces every header the request already had, including those
        // from the service's @Headers annotations.
        headers?.run { requestBuilder.headers(this) }
        requestBuilder.addHeader("token", SharePreUser.getString(Constance.TOKEN.userKey))
        //随机数
        val nonce = (0..1000).random()
        val nonceStr = String.format("%s", nonce)
        requestBuilder.addHeader("rand", nonceStr) //随机数，取值0-1000
        //接口版本
        requestBuilder.addHeader("api-version", "1")
        //时间戳
        val timestamp = System.currentTimeMillis()
        requestBuilder.addHeader("timestamp", timestamp.toString() + "")
        // The signature is MD5Utils.encode applied twice to timestamp, KeyConf.comName and nonce
        // joined as text. The same timestamp and nonce go out in the timestamp and rand headers,
        // and nonce runs from 0 to 1000 inclusive.
        val append = MD5Utils.encode(timestamp.toString() + "" + KeyConf.comName + nonce)
        val sigStr = MD5Utils.encode(append)
        requestBuilder.addHeader("apiSecret", sigStr)
        // addHeader appends, so a map key such as token adds a second value instead of replacing
        // the first.
        map?.forEach {
            requestBuilder.addHeader(it.key, it.value)
        }
        chain.proceed(requestBuilder.build())
    }

    fun httpClient(map: HashMap<String, String>?) = OkHttpClient.Builder()
        .addInterceptor(requestInterceptor(map)) // 请求拦截器
        .addInterceptor(baseResponseInterceptor) // 响应拦截器
        .addInterceptor(HttpLoggingInterceptor().setLevel(level())) // OkHttp日志
        .connectTimeout(timeout, TimeUnit.SECONDS) // 设置连接超时时间
        .readTimeout(timeout, TimeUnit.SECONDS) // 设置读取超时时间
        .writeTimeout(timeout, TimeUnit.SECONDS) // 设置写入超时时间
        .retryOnConnectionFailure(true) // 设置重试机制
        .build()

    fun <T> retrofit2(t: Class<T>, map: HashMap<String, String>?): T {
        // Each call builds a new client and Retrofit instance. Retrofit rejects BASE_URL here
        // unless it is a valid URL whose path ends in a slash.
        val retrofit = Retrofit.Builder()
            .baseUrl(IHttpUrl.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(httpClient(map)) // 设置OkHttp客户端
            .build()
        return retrofit.create(t)
    }
}
