/*
 * Defines constant action strings naming commodity and order update events.
 */
package com.nortevio.jingwei.utils

object CMD {
    const val ACTION_EVENT_UPDATE_MY_COMMODITY = "action_update_my_commodity"
    const val ACTION_EVENT_UPDATE_ORDER = "action_update_order"
}
