/*
 * Builds a title bar from XML attributes: the attribute-set constructor reads the styled values,
 * inflates the bar's layout, and applies title text, colors, sizes, icons and right-side button
 * visibility to the inflated children. It then gives the bar a 50dp height and adds it as its only
 * child. The public lateinit views are assigned only in that constructor, so setRoundRadius,
 * setCircular and outside access to those views rely on the bar having been built from XML.
 */
package com.zennedor.baselib.custom

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.R
import com.makeramen.roundedimageview.RoundedImageView

class TitleView : RelativeLayout {
    lateinit var tvTitle: TextView
    lateinit var imgBack: ImageView
    lateinit var rlTitleRoot: RelativeLayout
    lateinit var btnBack: RelativeLayout
    lateinit var btnRightImg: RelativeLayout
    lateinit var btnRightText: RelativeLayout
    lateinit var imgRight: RoundedImageView
    lateinit var tvRightText: TextView
    /**
     * Fallback title color, used when the titleColor attribute is absent.
     */
    val defColor = Color.parseColor("#333333")
    /**
     * Converted from sp to px here because getDimension returns px and the sizes are applied with
     * COMPLEX_UNIT_PX; at density scale 2, 17sp becomes 34px.
     */
    val defSize : Float = SizeUtils.sp2px(17f).toFloat()
    val rightSize : Float = SizeUtils.sp2px(14f).toFloat()
    val rightColor = Color.parseColor("#666666")

    constructor(context: Context) : super(context)
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes) {
        //获取自定义属性值
        val array = context.obtainStyledAttributes(attributes, R.styleable.TitleView)
        val title = array.getString(R.styleable.TitleView_title)
        val titleColor = array.getColor(R.styleable.TitleView_titleColor, defColor)
        val titleSize = array.getDimension(R.styleable.TitleView_titleSize, defSize)
        val rightStr = array.getString(R.styleable.TitleView_rightText)
        val rightTextColor = array.getColor(R.styleable.TitleView_rightTextColor, rightColor)
        val rightTextSize = array.getDimension(R.styleable.TitleView_rightTextSize, rightSize)
        val rightImg = array.getDrawable(R.styleable.TitleView_rightImg)
        val backImg = array.getDrawable(R.styleable.TitleView_backImg)
        // The three flags show or apply their feature only when the value is exactly 1; the
        // default 0 and any other value hide or skip it.
        val isShowRightText = array.getInt(R.styleable.TitleView_isShowRightText, 0)
        val isShowRightImg = array.getInt(R.styleable.TitleView_isShowRightImg, 0)
        val isImmerse = array.getInt(R.styleable.TitleView_isImmerse, 0)
        //获取完自定义属性值后把属性数组recycle一下
        array.recycle()
        // Inflated with attachToRoot false so layout params can be set on the bar before it is
        // added.
        val view = LayoutInflater.from(context).inflate(R.layout.activity_title_view, this, false)
        tvTitle = view.findViewById(R.id.tvTitle)
        imgBack = view.findViewById(R.id.imgBack)
        rlTitleRoot = view.findViewById(R.id.rlTitleRoot)
        btnBack = view.findViewById(R.id.btnBack)
        btnRightImg = view.findViewById(R.id.btnRightImg)
        btnRightText = view.findViewById(R.id.btnRightText)
        imgRight = view.findViewById(R.id.imgTitleRight)
        tvRightText = view.findViewById(R.id.tvRightText)

        //显示文字
        if (isShowRightText==1){
            btnRightText.visibility = View.VISIBLE
        }else{
            btnRightText.visibility = View.GONE
        }
        if (isShowRightImg==1) {
            btnRightImg.visibility = View.VISIBLE
        }else{
            btnRightImg.visibility = View.GONE
        }

        // 设置title的显示内容
        if (!TextUtils.isEmpty(title)){
            tvTitle.text = title
        }
        tvTitle.setTextColor(titleColor)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)

        // 设置文字
        if (!TextUtils.isEmpty(rightStr)){
            tvRightText.text = rightStr
        }
        tvRightText.setTextColor(rightTextColor)
        tvRightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize)
        // 设置图标
        if (backImg!=null) imgBack.setImageDrawable(backImg)
        if (rightImg!=null) imgRight.setImageDrawable(rightImg)



        // Immersive mode pushes the 50dp bar below the status bar through topMargin; with a 72px
        // status bar, the bar starts 72px from the top.
        if (isImmerse==1){
            val mParams = LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
            //设置子控件与顶部的距离
            mParams.topMargin = BarUtils.getStatusBarHeight()
            //将自定义属性设置给子控件
            view.layoutParams = mParams
        }else{
            // Without immersion the bar sits flush at the top, still 50dp tall.
            val wrapParams = LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
            view.layoutParams = wrapParams
        }
        addView(view)
    }

    constructor(context: Context, attributes: AttributeSet, def: Int) : super(context, attributes, def)

    /**
     * 设置右边图片为圆角矩形
     * @param radius
     */
    fun setRoundRadius(radius: Float) {
        imgRight.setCornerRadius(radius)
    }

    /**
     * 设置右边图片为圆形
     * @param isOval
     */
    fun setCircular(isOval: Boolean) {
        // Passing true draws the right image as an oval, which is a circle for a square view.
        imgRight.setOval(isOval)
    }
}
