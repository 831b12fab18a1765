/*
 * Shows image and video items as RecyclerView pages, where each item's type picks a video layout
 * or a zoomable picture layout. Binding a video page stops any GSY video that is playing, then
 * configures and starts a player for the item's URL. Binding a picture page also stops all videos
 * and loads the URL into a PhotoView through Glide. The optional onBindViewListener runs after the
 * adapter's own binding for every page.
 */
package com.zennedor.baselib.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zennedor.baselib.R
import com.zennedor.baselib.bean.ImageVideoPreBean
import com.zennedor.baselib.callback.OnBindViewListener
import com.zennedor.baselib.custom.MyCustomVideoPlayer
import com.zennedor.baselib.utils.ImageLoader
import com.github.chrisbanes.photoview.PhotoView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 图片预览数据
 */
class ImageVideoPreAdapter(var context: Context, private var mDataList: ArrayList<ImageVideoPreBean>) :
    RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Extra per-page binding supplied by the caller, invoked at the end of onBindViewHolder.
     */
    var onBindViewListener: OnBindViewListener? = null
    /**
     * These view-type values are what getItemViewType returns and what onCreateViewHolder and
     * onBindViewHolder compare against.
     */
    val TYPE_VIDEO = 1
    val TYPE_DATA = 2

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val holder: BaseViewHolder
        // For example, an item with type 0 maps to TYPE_VIDEO (1) and gets the video layout in
        // ViewHolder2, while type 2 or any other value maps to TYPE_DATA and gets the picture
        // layout.
        holder = if (viewType == TYPE_VIDEO) {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.view_pager_data_video_list, viewGroup, false)
            ViewHolder2(view)
        }else {
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.view_pager_data_pic_list, viewGroup, false)
            ViewHolder(view)
        }
        return holder
    }

    override fun onBindViewHolder(viewHolder: BaseViewHolder, position: Int) {
        LogUtils.e("====" + mDataList[position].url)
        if (viewHolder.itemViewType == TYPE_VIDEO) {
            val player = viewHolder.itemView.findViewById<MyCustomVideoPlayer>(R.id.gsyPlayer)
            // A null URL is passed on as an empty string.
            initVideo(player, mDataList[position].url ?: "")
        } else {
            // Showing a picture page stops any video left playing on a neighbouring page.
            GSYVideoManager.instance().releaseMediaPlayer()
            GSYVideoManager.releaseAllVideos()
            val view = viewHolder.itemView.findViewById<PhotoView>(R.id.photoView)
            loadImg(mDataList[position].url ?: "", view)
        }
        // Runs last, so a caller's binding can change views the adapter has already set up.
        onBindViewListener?.onItemViewBinding(viewHolder, position)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder(itemView)
    inner class ViewHolder2(itemView: View) : BaseViewHolder(itemView)

    override fun getItemViewType(position: Int): Int {
        /**
         * With an empty list, getItemCount is 0, so this guard only keeps the index lookup below
         * from being reached.
         */
        if (mDataList.isEmpty()) {
            return TYPE_DATA
        }
        val status = mDataList[position].type
        return if (status == 0) TYPE_VIDEO else TYPE_DATA
    }

    override fun getItemCount(): Int = mDataList.size

    /**
     * Rebinds the single page at position, restarting its video or reloading its image.
     */
    fun updateData(position: Int) {
        notifyItemChanged(position)
    }

    //初始化视频
    fun initVideo(customVideoPlayer: MyCustomVideoPlayer, videoUrl: String) {
        // Only one video plays at a time: every existing player is released before this one is
        // configured.
        GSYVideoManager.instance().releaseMediaPlayer()
        GSYVideoManager.releaseAllVideos()
        // A fresh ImageView holds the video thumbnail that the player shows before playback.
        val imageView = ImageView(context)
        ImageLoader.loadVideoImg(context, videoUrl, imageView)
        GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setUrl(videoUrl)
            .setCacheWithPlay(true)
            .setIsTouchWiget(false)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setPlayTag(videoUrl)
            .setAutoFullWithSize(true)
            .setShowFullAnimation(false)
            .setNeedLockFull(false)
            .setStartAfterPrepared(true)
            .setLooping(false)
            .setSeekRatio(1f)
            .setGSYVideoProgressListener { _, _, _, _ -> }
            .build(customVideoPlayer)
        // The back and fullscreen buttons are hidden, so each page plays inline only.
        customVideoPlayer.backButton.visibility = View.GONE
        customVideoPlayer.backButton.setOnClickListener {
            LogUtils.e("====返回了===")
        }
        customVideoPlayer.getFullscreenButton().visibility = View.GONE
        // Combined with setStartAfterPrepared(true), this begins playback as soon as the page is
        // bound.
        customVideoPlayer.startPlayLogic()
    }

    fun loadImg(img: String, photoView: PhotoView?) {
        // Clearing the drawable first stops a recycled PhotoView from showing the previous page's
        // image while the new one loads.
        photoView?.setImageDrawable(null)

        GlobalScope.launch(Dispatchers.IO) {
            // The Glide request itself is issued from a coroutine on the main thread.
            launch(Dispatchers.Main) {
                if (photoView == null) return@launch
                // The bitmap is decoded at its original size, is not kept in the memory cache and
                // is cached on disk in both source and decoded form.
                Glide.with(context)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .override(Target.SIZE_ORIGINAL)
                    .load(img)
                    .into(object : CustomViewTarget<PhotoView, Bitmap>(photoView) {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            photoView?.setImageBitmap(resource)
                        }

                        // A failed load leaves the PhotoView empty, since its drawable was already
                        // cleared.
                        override fun onLoadFailed(errorDrawable: Drawable?) {}

                        override fun onResourceCleared(placeholder: Drawable?) {

                        }
                    })
            }

        }
    }


}
