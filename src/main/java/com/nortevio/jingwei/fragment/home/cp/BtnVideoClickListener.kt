package com.nortevio.jingwei.fragment.home.cp

import android.os.Bundle
import android.view.View
import com.nortevio.jingwei.activity.commodity.CommodityWebActivity

/**
 * Shows the render link of the holding at position, as the detail screens' video buttons do.
 */
class BtnVideoClickListener(
    private val fragment: CommodityListFragment,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putInt("type", 2)
        bundle.putString("title", "藏品详情")
        bundle.putString("content", fragment.commodityList[position].collectionRenderLink ?: "")
        fragment.startActivity(CommodityWebActivity::class.java, bundle)
    }
}
