/*
 * Pairs a text fragment, searched for case-insensitively in an exception's toString by
 * BaseObservableSubscriber.onError, with the message that onError passes to onFailed on a match.
 * Every entry carries the same message.
 */
package com.zennedor.baselib.http

enum class HttpConstants(val marker: String, val message: String) {
    FAIL_TIMEOUT("failed to connect","网络繁忙，请稍后再试"),
    FAIL_JSON_PARSE_ERROR("JsonSyntaxException","网络繁忙，请稍后再试"),
    FAIL_UNKNOWN_HOST("UnknownHostException","网络繁忙，请稍后再试"),
    FAIL_400("HTTP 400","网络繁忙，请稍后再试"),
    FAIL_401("HTTP 401","网络繁忙，请稍后再试"),
    FAIL_441("HTTP 441","网络繁忙，请稍后再试"),
    FAIL_404("HTTP 404","网络繁忙，请稍后再试"),
    FAIL_411("HTTP 411","网络繁忙，请稍后再试"),
    FAIL_413("HTTP 413","网络繁忙，请稍后再试"),
    FAIL_500("HTTP 500","网络繁忙，请稍后再试"),
    FAIL_502("HTTP 502","网络繁忙，请稍后再试"),
    FAIL_504("HTTP 504","网络繁忙，请稍后再试"),
    FAIL_TIMEOUT2("SocketTimeoutException","网络繁忙，请稍后再试"),
    FAIL("9999","网络繁忙，请稍后再试");
}
