/*
 * Extends PageBean with a typed item list, a code and an isExist string.
 */
package com.nortevio.jingwei.bean

import com.zennedor.baselib.bean.PageBean
import java.util.ArrayList

class BaseBean<T> : PageBean(){
    var list: ArrayList<T>? = null
    var code: String? = null
    var isExist: String? = null
}
