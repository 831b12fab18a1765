/*
 * Global URL settings. BASE_URL is read whenever retrofit2 builds a service.
 */
package com.zennedor.baselib.http

object IHttpUrl {
    var IMAGE_URL = ""
    var BASE_URL = ""

}
