@file:JvmName("CommodityListFragmentKt")

package com.nortevio.jingwei.fragment.home.cp

/**
 * Private to this file, so it does not clash with the same-named key declared in other files of
 * this package.
 */
private const val ARG_PARAM1 = "param1"
