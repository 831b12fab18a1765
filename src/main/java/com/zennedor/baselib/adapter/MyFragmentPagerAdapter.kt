/*
 * Serves a fixed list of fragments to a ViewPager by adding each fragment to the FragmentManager
 * without a container, then placing its view in the pager. The fragment's root view is the page
 * key, so isViewFromObject is a plain equality check. Destroying a page only detaches the view;
 * the fragment stays added.
 */
package com.zennedor.baselib.adapter

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter

class MyFragmentPagerAdapter(val fm: FragmentManager, val fragments: List<Fragment>) :
    PagerAdapter() {

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment: Fragment = fragments[position]
        // The fragment is added without a container id, under its class name as tag.
        // executePendingTransactions runs the add at once, so its view exists by the next step.
        if (!fragment.isAdded) {
            val transaction = fm.beginTransaction()
            transaction.add(fragment, fragment.javaClass.name)
            transaction.commitAllowingStateLoss()
            fm.executePendingTransactions()
        }
        // A view that already has a parent is not added a second time.
        if (fragment.view?.parent == null) {
            container.addView(fragment.view)
        }
        // requireView throws if the fragment created no view.
        return fragment.requireView()
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only the view is removed; the fragment stays added and is reused when the page comes
        // back.
        container.removeView(fragments[position].view)
    }

}
