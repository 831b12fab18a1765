package com.nortevio.jingwei.fragment.home

/**
 * Bundle key for the first fragment argument, visible only in this file.
 */
private const val ARG_PARAM1 = "param1"
