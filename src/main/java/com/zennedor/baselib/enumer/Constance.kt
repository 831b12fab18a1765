/*
 * Names the stored settings, giving each one two string keys, key and userKey, that callers select
 * by constant.
 */
package com.zennedor.baselib.enumer

/**
 * 常量
 */
enum class Constance(val key: String, val userKey: String) {

    /** 登录的Token */
    TOKEN("token1", "token2"),

    /** 用户信息 */
    USER("user", "user2"),


    /** WiFi模式 */
    WIFIMODE("mode_wifi", "mode_wifi2"),

    /**
     * 浮窗模式
     */
    FLOAT_MODE("float_mode_1", "float_mode_2"),

    /**
     * 当前APP 是否第一次打开
     */
    FIRST_OPEN("first_open", "first_open2"),
    FIRST_SHOW_GUIDE("first_guide", "first_guide2"),

    /**
     * 用户已同意隐私政策
     */
    FIRST_AGREEMENT("first_agreement", "first_agreement"),

    /**
     * 语言
     */
    LANGUAGE("language1", "language2"),

    /**
     * 是否完善资料
     */
    PERFECT_INFO("isPerfect", "isPerfect2");
}
