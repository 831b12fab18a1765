package com.nortevio.jingwei.fragment.home.cp

import android.os.Bundle
import android.view.View
import com.nortevio.jingwei.activity.commodity.GiveCommodityActivity

/**
 * Opens the holding at position in GiveCommodityActivity, which loads it by its "id".
 */
class LinContentClickListener(
    private val fragment: CommodityListFragment,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putString("id", fragment.commodityList[position].id ?: "")
        fragment.startActivity(GiveCommodityActivity::class.java, bundle)
    }
}
