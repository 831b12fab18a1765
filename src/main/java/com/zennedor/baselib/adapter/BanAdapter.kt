/*
 * Banner adapter that shows each entry of a list of Any as a full-size, center-cropped
 * RoundedImageView filled through ImageLoader. The constructor used sets type and radius. Only
 * type 1 rounds the corners, with the radius converted from dp to pixels; every other type keeps
 * square corners.
 */
package com.zennedor.baselib.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.BaseApp
import com.zennedor.baselib.R
import com.zennedor.baselib.utils.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import com.youth.banner.adapter.BannerAdapter

class BanAdapter: BannerAdapter<Any, BanAdapter.BannerViewHolder>{
    /**
     * Corner mode: 1 turns rounding on, any other value keeps square corners.
     */
    private var type=0
    /**
     * Corner radius in dp, read only when type is 1.
     */
    private var radius=0
    private var dataList:ArrayList<Any>
    constructor( datas: ArrayList<Any>) : super(datas){
        dataList=datas
    }
    constructor(type:Int,radius:Int, datas: ArrayList<Any>) : super(datas) {
        this.type=type
        this.radius=radius
        dataList=datas
    }
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // Each page is a RoundedImageView filling its parent in both directions.
        var view =  RoundedImageView(parent?.context)
        view.setOval(false)
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        if(type==1){
            // radius is taken as dp: a radius of 8 becomes SizeUtils.dp2px(8f) pixels.
            view.setCornerRadius(SizeUtils.dp2px(radius.toFloat()).toFloat())
        }else{
            view.setCornerRadius(0f)
        }
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder?, data: Any?, position: Int, size: Int) {
        // Int and String items are both passed to ImageLoader.showImage; anything else, null
        // included, shows bg_img_def.
        if(data is Int){
            holder?.imgView?.let { ImageLoader.showImage(BaseApp.instance, data, it) }
        }else if(data is String){
            holder?.imgView?.let { ImageLoader.showImage(BaseApp.instance, data, it) }
        }else{
            holder?.imgView?.let { ImageLoader.showImage(BaseApp.instance, R.drawable.bg_img_def, it) }
        }
    }


    inner class BannerViewHolder(item: ImageView) : RecyclerView.ViewHolder(item) {
        val imgView:ImageView? = item
    }
}
