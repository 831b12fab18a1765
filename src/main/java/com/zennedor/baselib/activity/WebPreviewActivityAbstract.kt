/*
 * Shows a full-screen, swipeable gallery of zoomable images in a ViewPager, with a back button and
 * an "n/total" counter. initData reads the intent extras and builds one of two lists: image path
 * strings, or local drawable resources when no start image is given. It then picks the first page.
 * The type value is fixed in initData before the adapter is attached. It selects which list both
 * the inner adapter and the page listener read, so the counter and the pages come from the same
 * list.
 */
package com.zennedor.baselib.activity

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.zennedor.baselib.AbstractBaseActivity
import com.zennedor.baselib.R
import com.zennedor.baselib.databinding.ActivityWebPreviewBinding
import com.github.chrisbanes.photoview.PhotoView

/**
 * Implements View.OnClickListener only to handle the back button registered at the end of
 * initData.
 */
class WebPreviewActivityAbstract : AbstractBaseActivity<ActivityWebPreviewBinding>(ActivityWebPreviewBinding::inflate), View.OnClickListener {

    /**
     * Page shown first: the position of the "img" extra within imgListStr, or 0 if it is not found
     * or the drawable list is used.
     */
    private var index = 0
    private var position = 0
    /**
     * 1 means the path list imgListStr is shown and 0 means the drawable list imgList; it is set
     * once in initData.
     */
    private var type = 0
    private var imgPath: String = ""
    private var imgList = ArrayList<Int>()
    private var imgListStr = ArrayList<String>()
    /**
     * Fallback drawables, copied into imgList when no start image path is passed.
     */
    private val imgs = arrayListOf(
        R.drawable.bg_img_def
    )


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                finish()
            }
        }
    }


    override fun initView() {


        // Pads the title bar down by the status bar height so its content is not drawn under the
        // status bar.
        binding?.titleView?.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
    }

    override fun initData() {

        intent.extras?.let {
            // Both "img" and "imgs" are expected whenever extras exist; "imgs" is a single string
            // of paths joined by "^^".
            imgPath = it.getString("img")!!
            val imgs: String = it.getString("imgs")!!
            position = it.getInt("position")

            if (!TextUtils.isEmpty(imgs)) {
                LogUtils.e("+图片==${imgs}")
                val imgsAll: List<String> = imgs.split("^^")
                // Drops the first split segment, i.e. whatever precedes the first "^^". Example:
                // "^^a^^^^b" with img "b" splits to ["", "a", "", "b"], and the loop adds "a",
                // skips the empty entry, then sets index to 1 before adding "b".
                val imgsAll2 = imgsAll.subList(1, imgsAll.size)
                for (i in imgsAll2.indices) {
                    if (!TextUtils.isEmpty(imgsAll2[i])) {
                        if (imgPath == imgsAll2[i]) {
                            // Index is read before the add, so it equals the new item's position;
                            // a repeated path leaves index at its last occurrence.
                            index = imgListStr.size
                        }
                        imgListStr.add(imgsAll2[i])
                    } else {
                        LogUtils.e("===图片为空")
                    }
                }
            }
        }

        // A non-empty start path selects the path list even if imgListStr ended up empty.
        if (!TextUtils.isEmpty(imgPath)) {
            type = 1
        } else {
            type = 0
            imgList.addAll(imgs)
        }
        LogUtils.e("+==接受的图片==${imgListStr.size},$index")
        // The adapter is set before currentItem so the pager has pages to move to.
        binding?.vPagerPics?.adapter = myPagerApdapter()
        binding?.vPagerPics?.currentItem = index
        if (type == 1)
            // The counter is 1-based, e.g. index 1 of 2 shows "2/2".
            binding?.tvNum?.text = (index + 1).toString() + "/" + imgListStr.size
        else
            binding?.tvNum?.text = (index + 1).toString() + "/" + imgList.size

        binding?.vPagerPics?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the counter in step with swipes, reading the same list the adapter counts.
            override fun onPageSelected(position: Int) {

                if (type == 1)
                    binding?.tvNum?.text = (position + 1).toString() + "/" + imgListStr.size
                else
                    binding?.tvNum?.text = (position + 1).toString() + "/" + imgList.size
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding?.titleView?.btnBack?.setOnClickListener(this)

    }

    /**
     * ViewPager的适配器
     */
    inner class myPagerApdapter : PagerAdapter() {
        /**
         * instantiateItem returns the PhotoView itself as the page key, so identity equality is
         * enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val img = PhotoView(container.context)
            // Glide loads either a drawable resource id or a path string into the zoomable view,
            // showing the default image until loading finishes.
            if (type == 0) {
                Glide.with(this@WebPreviewActivityAbstract).load(imgList[position])
                    .placeholder(R.drawable.bg_img_def).into(img)
            } else {
                Glide.with(this@WebPreviewActivityAbstract).load(imgListStr[position])
                    .placeholder(R.drawable.bg_img_def).into(img)
            }
            container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return img
        }

        override fun getCount(): Int {
            return if (type == 0) {
                imgList.size
            } else {
                imgListStr.size
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the view added in instantiateItem, so only pages the pager keeps alive stay
            // in the container.
            container.removeView(`object` as View)
        }
    }

}
