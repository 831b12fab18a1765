/*
 * Contract an app implements to supply third-party SDK keys and IDs, app and company names, a base
 * path and an image base URL.
 */
package com.zennedor.baselib.conf

interface BaseConf {
    /**友盟KEY*/
    fun umengKey(): String
    /**qqID*/
    fun qqID(): String
    /**qqKEY*/
    fun qqKey(): String
    /**appName*/
    fun appName(): String
    /**comName*/
    fun comName(): String
    /**微信ID*/
    fun wechatID(): String
    /**微信SEC*/
    fun wechatSEC(): String

    fun basePath(): String
    fun baseImgUrl(): String
}
