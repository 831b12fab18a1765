/*
 * Retrofit endpoints for file downloads and update checks. Each takes its address through @Url,
 * resolved against BASE_URL, so a full URL replaces the base. @Streaming hands the body over
 * without reading it all into memory first. The POST variant still sends the map as query
 * parameters.
 */
package com.zennedor.baselib.http

import com.zennedor.baselib.bean.AppResult
import com.zennedor.baselib.update.update_app.UpdateAppBean

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface IHttpService {
    @Streaming
    @GET
    @Headers("Cache-Control:no-cache, max-age=0")
    fun downloadFile(@Url url: String): Observable<ResponseBody>

    @Streaming
    @GET
    fun getAppUpdateInfo(@Url url: String, @QueryMap map: Map<String, String>): Observable<AppResult<UpdateAppBean>>
    @Streaming
    @POST
    fun getAppUpdateInfoPost(@Url url: String, @QueryMap map: Map<String, String>): Observable<AppResult<UpdateAppBean>>

}
