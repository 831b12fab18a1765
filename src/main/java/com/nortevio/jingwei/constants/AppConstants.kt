/*
 * Holds compile-time string constants: app identifiers, WeChat and QQ credentials, and two payment
 * product codes, all inlined wherever they are used.
 */
package com.nortevio.jingwei.constants

/**
 * 常量定义
 */
object AppConstants {

    const val UMENG_KEY:String = "YOUR_UMENG_APP_KEY"
    const val COM_NAME:String = "YOUR_COM_NAME_SECRET"
    const val APP_NAME:String = "nft"
    const val APP_CODE_NAME:String = "ccys"

    const val WECHAT_ID:String = "YOUR_WECHAT_APP_ID"
    const val WECHAT_SEC:String = "YOUR_WECHAT_APP_SECRET"

    const val QQ_ID:String = ""
    const val QQ_KEY:String = ""

    const val PAY_PRODUCT_CODE_ALI:String = "02020004"
    const val PAY_PRODUCT_CODE_BANK:String = "02030001"
}
