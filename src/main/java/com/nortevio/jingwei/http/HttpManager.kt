/*
 * Singleton that hands out HttpService clients through the inherited retrofit2 call, with no
 * header map or a caller-supplied one, and sets OkHttp logging level to NONE.
 */
package com.nortevio.jingwei.http

import com.zennedor.baselib.http.BaseHttpManager
import okhttp3.logging.HttpLoggingInterceptor

object HttpManager: BaseHttpManager() {
    override fun level(): HttpLoggingInterceptor.Level = HttpLoggingInterceptor.Level.NONE

    override fun filterUrls(): MutableList<String> =
        mutableListOf<String>().apply {
            this.addAll(
                arrayOf<String>().toList()
            )
        }
    fun request(): HttpService = retrofit2(HttpService::class.java,null)
    fun request(header:HashMap<String,String>):HttpService = retrofit2(HttpService::class.java,header)
}
