/*
 * Shows a set of images as swipeable, pinch-zoomable pages in a ViewPager, starting at a chosen
 * page. initData splits the comma-separated "path" extra into the image list and reads the start
 * page from "index". It then attaches the adapter and sets the title to the 1-based page number
 * over the total. The adapter creates one PhotoView per page and loads the image into it with
 * Glide. A page-change listener keeps the title counter current.
 */
package com.zennedor.baselib.activity

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.zennedor.baselib.AbstractBaseActivity
import com.zennedor.baselib.R
import com.zennedor.baselib.databinding.ActivityPicPreviewBinding
import com.zennedor.baselib.utils.MyBarUtils
import com.github.chrisbanes.photoview.PhotoView

class PicPreviewActivityAbstract : AbstractBaseActivity<ActivityPicPreviewBinding>({ ActivityPicPreviewBinding.inflate(it)}),View.OnClickListener {
    private val imgList = ArrayList<String>()

    private var position = 0

    override fun initView() {
        MyBarUtils.setTitle(this,false)
    }

    override fun initData() {
        if (intent.extras != null) {
            val bundle = intent.extras
            val pathListString = bundle?.getString("path") ?: ""
            position = bundle?.getInt("index") ?: 0
            if (!TextUtils.isEmpty(pathListString)) {
                // Empty segments are logged and dropped, so "a.jpg,,b.jpg" yields two pages.
                val pathArray = pathListString.split(",")
                for (i in pathArray.indices) {
                    if (!TextUtils.isEmpty(pathArray[i])) {
                        imgList.add(pathArray[i])
                    } else {
                        LogUtils.e("===图片为空")
                    }
                }
            }
        }
        binding?.vPagerPics?.adapter = myPagerApdapter()
        binding?.vPagerPics?.currentItem = position
        // Index 0 of three images gives the title "图片(1/3)".
        binding?.titleView?.setTitleName(String.format("图片(%s/%s)",position+1,imgList.size))

        binding?.vPagerPics?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // This parameter shadows the field, so the field keeps the start index and only the
            // title changes.
            override fun onPageSelected(position: Int) {
                binding?.titleView?.setTitleName(String.format("图片(%s/%s)",position+1,imgList.size))
            }
        })
        binding?.titleView?.toBack(this)
    }

    override fun onClick(v: View?) {
        when (v?.getId()) {
        }
    }

    inner class myPagerApdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // instantiateItem returns the page view itself as its key, so the key identifies its
            // page by identity.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val photoView = PhotoView(container.context)
            // The placeholder drawable shows until Glide finishes loading the image.
            Glide.with(this@PicPreviewActivityAbstract)
                .load(imgList[position])
                .placeholder(R.drawable.bg_img_def)
                .into(photoView)
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return photoView
        }

        override fun getCount(): Int {
            return imgList.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same view that instantiateItem added, keeping only live pages in the
            // container.
            container.removeView(`object` as View)
        }
    }


}
