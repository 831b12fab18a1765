/*
 * Shows a grid of image and video paths in which an empty string marks the "add" tile. Tapping the
 * add tile either reports to onCallback or opens the picker through choiceCamera. Picker results
 * replace every local path but keep http ones, then a main-looper handler appends the chosen paths
 * plus a new add tile and refreshes the grid. imgSelectMedia and imgSelectList are filled in the
 * same order and are trimmed together when a tile is deleted. Tile size is read from mWid and
 * gridCount when each ViewHolder is built, so setWid and setGridCount only affect holders created
 * afterwards.
 */
package com.zennedor.baselib.adapter

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.R
import com.zennedor.baselib.activity.ImageVideoPreviewActivity
import com.zennedor.baselib.bean.OtherBean
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.utils.ActivityManager
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.FileUtilsLong
import com.zennedor.baselib.utils.ImageLoader
import com.zennedor.baselib.utils.ImageSelector
import com.zennedor.baselib.utils.PermissionUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.makeramen.roundedimageview.RoundedImageView

/**
 * mList is held and changed in place by the adapter: adding, deleting and picking all mutate it
 * directly.
 */
class ImageListAdapter(private var mContext: Activity, private var mList: ArrayList<String>) : RecyclerView.Adapter<ImageListAdapter.ViewHolder>() {
    private var mWid = 0
    private var mMargin = 0
    var onCallback: OnCallback<OtherBean>? = null
    private var showNum = false
    private var showVideo = false//显示视频
    private var showDel = true//显示删除
    private var gridCount = 3//一行几个个数

    private var maxNum = 6 //最多6张

    var defImg=R.drawable.icon_add_pic//默认图

    fun setGridCount(count: Int) {
        gridCount = count
    }

    fun isShowDel(show:Boolean){
        showDel=show
    }

    fun isShowNum(show:Boolean){
        showNum=show
    }

    fun isShowVideo(isShow: Boolean) {
        showVideo = isShow
    }

    fun setWid(wid: Int) {
        mWid = wid
    }

    fun setMaxNum(num: Int) {
        maxNum = num
        notifyDataSetChanged()
    }

    /**
     * Message 0 appends imgSelectList to mList and adds an add tile only while below maxNum, e.g.
     * maxNum 6 with 2 kept http paths and 4 picked gives 6 entries and no tile.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 0) {
            for (s in imgSelectList) {
                mList.add(s)
            }
            if (mList.size < maxNum) {
                mList.add("")//添加选图按钮
            }
            notifyDataSetChanged()
        }
        false
    }

    /**
     * Resolved file paths, one per entry of imgSelectMedia and in the same order, which the delete
     * loop depends on.
     */
    private var imgSelectList = ArrayList<String>()
    private var imgSelectMedia = ArrayList<LocalMedia>()

    init {
        // The constructor overrides the default of 6 with the initial list size capped at 9, so an
        // empty initial list gives maxNum 0 until setMaxNum is called.
        maxNum = if (mList.size <= 9) mList.size else 9
        init()
    }

    private fun init() {
        mWid = ScreenUtils.getScreenWidth()
        mMargin = SizeUtils.dp2px(10f)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageListAdapter.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_image_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ImageListAdapter.ViewHolder, position: Int) {
        // An empty entry is the add tile; the counter subtracts one for the tile itself, e.g. 3
        // photos plus the tile shows "3/6".
        if (TextUtils.isEmpty(mList[position])) {
            holder.imgClose.setVisibility(View.INVISIBLE)
            Glide.with(mContext).load(defImg)
                .placeholder(R.drawable.bg_img_def).into(holder.imgCover)
            if (showNum) {
                holder.tvNum.setVisibility(View.VISIBLE)
                holder.tvNum.text=String.format("%s/%s",mList.size-1,maxNum)
            }else{
                holder.tvNum.setVisibility(View.GONE)
            }
        } else {
            holder.tvNum.setVisibility(View.GONE)
            if (showDel) {
                holder.imgClose.setVisibility(View.VISIBLE)
            } else {
                holder.imgClose.setVisibility(View.INVISIBLE)
            }
            // Any path with a dot that does not end in png, jpg or jpeg is shown as a video, so
            // "a.mp4" and "a.webp" both get the video badge.
            if (!mList[position].endsWith(".png",ignoreCase = true) &&
                !mList[position].endsWith(".jpg",ignoreCase = true) &&
                !mList[position].endsWith(".jpeg",ignoreCase = true) &&
                mList[position].contains(".")) {
                holder.imgVideo.setVisibility(View.VISIBLE)
                // Remote videos use the OSS snapshot frame as cover
                val path = if (mList[position].startsWith("http")) {
                    String.format("%s?x-oss-process=video/snapshot,t_1000,m_fast", mList[position])
                } else {
                    mList[position]
                }
                LogUtils.e("===当前路径===$path")
                ImageLoader.showImage(mContext, path, holder.imgCover)
            } else {
                holder.imgVideo.setVisibility(View.GONE)
                Glide.with(mContext).load(mList[position])
                    .placeholder(R.drawable.bg_img_def).into(holder.imgCover)
            }
        }
        // Click handlers capture the bound position; this works because every list change here
        // calls notifyDataSetChanged, which rebinds all rows.
        holder.linImg.setOnClickListener {
            if (TextUtils.isEmpty(mList[position])) {
                if (onCallback != null) {
                    val bean=OtherBean()
                    bean.position=position
                    bean.type=1
                    onCallback?.callback(bean)
                } else {
                    choiceCamera()
                }
            } else {
                val bundle=Bundle()
                bundle.putInt("index",position)
                // The preview receives the whole mList, including the empty add-tile entry when
                // one is present.
                bundle.putString("list",AppUtils.listToStr(mList))
                ActivityManager.startActivity(mContext,ImageVideoPreviewActivity::class.java,bundle)
            }
        }
        holder.btnClose.setOnClickListener {
            if (onCallback != null) {
                val bean=OtherBean()
                bean.position=position
                bean.type=2
                onCallback?.callback(bean)
            } else {
                // Walks both iterators in lockstep and drops every media record whose path equals
                // the deleted entry; this assumes both lists have the same length.
                val iter: MutableIterator<LocalMedia> = imgSelectMedia.iterator()
                val paths = imgSelectList.iterator()
                while (iter.hasNext()) {
                    iter.next()
                    if (paths.next() == mList.get(position)) {
                        iter.remove()
                        paths.remove()
                    }
                }
                mList.removeAt(position)
                // A tile is re-added only when none remains, e.g. deleting one item from a full
                // list of 6 without a tile leaves 5 items plus the tile.
                var noAddTile=true
                for (s in mList) {
                    if (TextUtils.isEmpty(s)){
                        noAddTile=false
                    }
                }
                if (noAddTile) {
                    mList.add("")
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * 选择图片
     */
    private fun choiceCamera(){
        // Without camera permission it only requests it and returns, so the user must tap the add
        // tile again.
        if (!PermissionUtils.isPermission(mContext,*PermissionUtils.getCameraPermission())) {
            PermissionUtils.requestPermission(*PermissionUtils.getCameraPermission())
            return
        }
        LogUtils.e("===当前本地图片长度===${getHttpPicList().size}，最多===${maxNum}")
        // The picker limit is maxNum minus the remote entries, e.g. 6 with 2 http paths allows 4.
        // The earlier imgSelectMedia is passed so its items come back preselected.
        ImageSelector.selectImg(ActivityUtils.getTopActivity(),
            imgSelectMedia,
            maxNum-getHttpPicList().size,
            showVideo,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>?) {
                    if (result.isNullOrEmpty()) {
                        return
                    }
                    // Removes every non-http entry, including the empty tile, because the new
                    // result replaces the whole local selection.
                    var it=mList.iterator()
                    while (it.hasNext()) {
                        if (!it.next().startsWith("http",ignoreCase = true)){
                            it.remove()
                        }
                    }
                    imgSelectMedia.clear()
                    imgSelectList.clear()
                    for (media in result) {
                        imgSelectMedia.add(media)
                        // On Android Q and later, video paths are resolved from the picked Uri
                        // through FileUtilsLong. Images use the compressed path when present,
                        // otherwise androidQToPath on Q and later.
                        if (media.mimeType.contains("video")) {
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                                imgSelectList.add(FileUtilsLong.getPath(BaseApp.instance,Uri.parse(media.path)))
                            }else{
                                imgSelectList.add(media.path)
                            }
                        } else {
                            if (media.isCompressed) {
                                imgSelectList.add(media.compressPath)
                            } else {
                                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                                    imgSelectList.add(media.androidQToPath)
                                }else{
                                    imgSelectList.add(media.path)
                                }
                            }
                        }
                    }
                    // The merge into mList and the refresh happen in the handler's message 0
                    // branch above.
                    handler.sendEmptyMessage(
                        0
                    )
                }

                override fun onCancel() {}
            })
    }

    /**
     * Returns a copy; remove("") drops only the first empty entry, which is the add tile.
     */
    fun getImgSelctList(): ArrayList<String> {
        var list=ArrayList<String>()
        list.addAll(mList)
        list.remove("")
        return list
    }

    fun setDatas(imgs: ArrayList<String>) {
        // A list exactly maxNum long gets no add tile. Otherwise "" is appended to the caller's
        // own list object, since mList now refers to it.
        if (imgs.size==maxNum){
            mList=imgs
        }else {
            mList = imgs
            mList.add("")//添加选图按钮
        }
        notifyDataSetChanged()
    }

    /**
     * 获取网络地址图片
     * @return ArrayList<String>
     */
    fun getHttpPicList():ArrayList<String>{
        var list=ArrayList<String>()
        for (s in mList) {
            if (s.startsWith("http",true)){
                list.add(s)
            }
        }
        return list
    }

    /**
     * 获取本地图片地址
     * @return ArrayList<String>
     */
    fun getLocationPicList():ArrayList<String>{
        // Local means non-empty and not starting with http, compared case-insensitively.
        var list=ArrayList<String>()
        for (s in mList) {
            if (!s.startsWith("http",true)&&!TextUtils.isEmpty(s)){
                list.add(s)
            }
        }
        return list
    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var linImg: LinearLayout = item.findViewById(R.id.linImg)
        var flImg: FrameLayout = item.findViewById(R.id.flImg)
        var imgCover: RoundedImageView = item.findViewById(R.id.imgCover)
        var imgClose: ImageView = item.findViewById(R.id.imgClose)
        var btnClose: LinearLayout = item.findViewById(R.id.btnClose)
        var tvNum: TextView = item.findViewById(R.id.tvNum)
        var imgVideo: ImageView = item.findViewById(R.id.imgVideo)

        init {
            // E.g. with mWid 1080 and mMargin 30 (10dp at 3x density) on 3 columns, the cover is
            // (1080 - 120) / 3 = 320 px square inside a 360 px frame.
            val params = FrameLayout.LayoutParams(
                (mWid - mMargin * 4) / gridCount,
                (mWid - mMargin * 4) / gridCount,
            )
            params.setMargins(0,mMargin,0,mMargin)
            params.gravity = Gravity.CENTER
            imgCover.layoutParams = params
            val params1 = LinearLayout.LayoutParams((mWid / gridCount), (mWid / gridCount))
            flImg.layoutParams = params1
        }
    }
}
