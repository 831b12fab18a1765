/*
 * The app's single BaseHttpManager. No URLs are exempt, so every 401 sends the broadcast, and
 * logging is off. Each request() call builds a new client and IHttpService. The overload's map is
 * added as extra headers after the token and signing headers.
 */
package com.zennedor.baselib.http

import java.net.SocketTimeoutException

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

object IHttpManager : BaseHttpManager() {
    /**
     * 不需要token的接口地址
     */
    override fun filterUrls(): List<String>? = null

    /**
     * OkHttp日志级别
     */
    override fun level(): HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE

    /**
     * 可根据业务需求自行决定返回
     */
    private var responseInterceptor = Interceptor { chain ->
        try {
            val request = chain.request()
            chain.proceed(request)
                    .newBuilder()
                    .header("Cache-Control", "public, max-age=604800")
                    .removeHeader("Pragma")
                    .build()
        } catch (e: Exception) {
            throw SocketTimeoutException()
        }
    }

    /**
     * 获取接口服务
     */
    fun request(): IHttpService {
        return retrofit2(IHttpService::class.java,null)
    }
    /**
     * 获取接口服务，附加自定义请求头
     */
    fun request(header:HashMap<String,String>): IHttpService {
        return retrofit2(IHttpService::class.java,header)
    }
}
