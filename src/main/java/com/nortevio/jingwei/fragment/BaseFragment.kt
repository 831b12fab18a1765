/*
 * Base for view-binding fragments: on every start it paints the root view black, unless a subclass
 * has set isChange to false before onStart runs.
 */
package com.nortevio.jingwei.fragment

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.zennedor.baselib.fragment.AbstractBaseFragment

abstract class BaseFragment<VB : ViewBinding>(
    layoutId: Int,
    bindView: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : AbstractBaseFragment<VB>(layoutId, bindView) {

    var isChange = true
     override fun onStart() {
        super.onStart()
        if(isChange)binding?.root?.setBackgroundColor(Color.BLACK)
    }
}
