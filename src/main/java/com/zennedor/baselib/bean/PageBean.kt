package com.zennedor.baselib.bean

/**
 * Paging base of list answers: total is the number of rows on the server, null when not sent.
 */
open class PageBean {
    var total: Int? = null
}
