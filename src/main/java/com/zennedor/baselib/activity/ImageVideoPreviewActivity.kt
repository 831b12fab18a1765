/*
 * Shows a list of image and video URLs as horizontal, one-item-at-a-time pages, and plays a video
 * only on the page the user settles on. initData reads a URL list string and a start index from
 * the intent extras. It marks each URL as a video (type 0) or an image (type 1) by its file
 * extension, then fills the list the adapter shows and jumps to the start index. Each time
 * scrolling stops, every GSY video is released, and the adapter is told the position if the
 * settled page holds a video player. Pause, resume and destroy are passed on to GSYVideoManager.
 */
package com.zennedor.baselib.activity

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.AbstractBaseActivity
import com.zennedor.baselib.R
import com.zennedor.baselib.adapter.ImageVideoPreAdapter
import com.zennedor.baselib.bean.ImageVideoPreBean
import com.zennedor.baselib.custom.MyCustomVideoPlayer
import com.zennedor.baselib.databinding.ActivityImageVideoPreviewBinding
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.MyBarUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator

class ImageVideoPreviewActivity : AbstractBaseActivity<ActivityImageVideoPreviewBinding>({ ActivityImageVideoPreviewBinding.inflate(it)}) {

    private var imageVideoPreAdapter: ImageVideoPreAdapter? = null
    // The adapter is built over this list instance in initView, and initData fills it afterwards,
    // so the adapter must be notified once items are added.
    private val imageVideoList = ArrayList<ImageVideoPreBean>()

    override fun initView() {
        MyBarUtils.setTitle(this,false)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding?.rvPager?.layoutManager = layoutManager
        // Snapping makes each fling come to rest on one whole page, so the first visible position
        // at idle is the page being shown.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding?.rvPager)
        imageVideoPreAdapter = ImageVideoPreAdapter(this, imageVideoList)
        binding?.rvPager?.adapter = imageVideoPreAdapter
        binding?.rvPager?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Nothing to play or release when no URLs were loaded.
                if (imageVideoList.isEmpty()) {
                    return
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滑动停止
                    val position = layoutManager.findFirstVisibleItemPosition()
                    // Releasing before the type check stops the previous page's video even when
                    // the new page is an image.
                    GSYVideoManager.releaseAllVideos()
                    val itemView = layoutManager.findViewByPosition(position)
                    // findViewByPosition returns null for a position that is not laid out, so
                    // playback is only updated when the video row's player view actually exists.
                    if (imageVideoPreAdapter?.getItemViewType(position) == imageVideoPreAdapter?.TYPE_VIDEO && itemView?.findViewById<MyCustomVideoPlayer>(R.id.gsyPlayer) != null) {
                        imageVideoPreAdapter?.updateData(position)//停在视频项时更新数据
                    }
                }
                LogUtils.e("====滑动位置==" + layoutManager.findFirstVisibleItemPosition()+","+newState)
            }

        })

        binding?.rvPager?.itemAnimator = SlideInLeftAnimator()
    }

    override fun initData() {
        val bundle = intent.extras
        // Without extras, both the index and the list fall back to empty defaults, and no pages
        // are built.
        val position = bundle?.getInt("index") ?: 0
        val listStr = bundle?.getString("list") ?: ""
        if (!TextUtils.isEmpty(listStr)) {
            val urlList = AppUtils.strToList(listStr)
            for (i in urlList.indices) {
                val beanImageVideo = ImageVideoPreBean()
                // 0 为视频, 1 为图片
                if (urlList[i].endsWith(".mp4",true)) {
                    beanImageVideo.type = 0
                } else if (urlList[i].endsWith(".avi",true)) {
                    beanImageVideo.type = 0
                } else if (urlList[i].endsWith(".mov",true)) {
                    beanImageVideo.type = 0
                } else if (urlList[i].endsWith(".m4v",true)) {
                    beanImageVideo.type = 0
                } else if (urlList[i].endsWith(".mkv",true)) {
                    beanImageVideo.type = 0
                } else if (urlList[i].endsWith(".flv",true)) {
                    beanImageVideo.type = 0
                } else if (urlList[i].endsWith(".rmvb",true)) {
                    beanImageVideo.type = 0
                } else if (urlList[i].endsWith(".wmv",true)) {
                    beanImageVideo.type = 0
                } else if (urlList[i].endsWith(".3gp",true)) {
                    beanImageVideo.type = 0
                } else {
                    beanImageVideo.type = 1
                }
                beanImageVideo.url = urlList[i]
                imageVideoList.add(beanImageVideo)
            }
            imageVideoPreAdapter?.notifyDataSetChanged()
            // Jumps straight to the requested page without animation after the data change.
            binding?.rvPager?.scrollToPosition(position)

        }

        binding?.titleView?.btnBack?.setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees any player still held when the screen closes.
        GSYVideoManager.releaseAllVideos()
    }
}
