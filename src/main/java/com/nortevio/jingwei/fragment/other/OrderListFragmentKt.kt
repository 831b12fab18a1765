@file:JvmName("OrderListFragmentKt")

package com.nortevio.jingwei.fragment.other

/**
 * File-private, so it does not clash with the same-named key in HelpFragment.
 */
private const val ARG_PARAM1 = "param1"
