/*
 * Process-wide mutable holder for three string settings, each empty until assigned.
 */
package com.zennedor.baselib.conf

object KeyConf {
    var umengKey: String = ""
    var appName: String = ""
    var comName: String = ""
}
