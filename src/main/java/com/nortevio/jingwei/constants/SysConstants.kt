/*
 * Lists four system documents, each with a key and a type string; in every entry the two strings
 * are the same.
 */
package com.nortevio.jingwei.constants

/**
 * 系统数据模块
 */
enum class SysConstants constructor(val key:String, val type:String){

    USER_AGREEMENT("userPolicy", "userPolicy"),//用户协议
    PRIVACY("privacyProtocol", "privacyProtocol"),//隐私政策
    ABOUT("aboutUs", "aboutUs"),//关于我们
    LOGOUT("userLogoutProtocol", "userLogoutProtocol");//用户注销协议
}
