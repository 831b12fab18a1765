/*
 * Builds a fixed 50dp title bar as a RelativeLayout: styled XML attributes are parsed into fields,
 * then an inner ConstraintLayout is created holding a centered title TextView and a left back
 * container showing either text or an image. initAttr must run before initView, because initView
 * reads every parsed field; the context-only constructor runs neither and creates no child views.
 * On each measure pass, every child other than the inner root receives rightLayoutParams, pinning
 * extra XML children to the right end. Public setters then adjust the title and back views after
 * construction.
 */
package com.zennedor.baselib.custom

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.zennedor.baselib.R

/**
 * @Description: 导航栏
 */
class TitleBarLayout : RelativeLayout {

    /**
     * Fallback title color used when the XML attribute is absent.
     */
    private var titleDefColor: Int = Color.parseColor("#333333")
    /**
     * Converted to pixels once here, so callers must pass it with COMPLEX_UNIT_PX to avoid a
     * second scaling.
     */
    val defSize: Float = SizeUtils.sp2px(17f).toFloat()
    private var defBackColor: Int = Color.parseColor("#333333")
    val defBackSize: Float = SizeUtils.sp2px(13f).toFloat()
    /**
     * Resource id of a transparent color; initView compares baseBackBg against it to tell whether
     * a custom background was given.
     */
    private var defTextBg: Int = R.color.transparent

    /**
     * Assigned only in initAttr, so it stays uninitialized when the context-only constructor is
     * used.
     */
    private lateinit var rootLayout: ConstraintLayout
    /**
     * Built in initView and shared by init() with every non-root child.
     */
    private lateinit var rightLayoutParams: LayoutParams

    //右侧操作按钮
    private var isShowRight: Int = 0


    /**
     * Null until initView runs; all later access goes through safe calls.
     */
    private var backBtn: LinearLayout? = null
    private var backImg: Drawable? = null
    private var backTxtView: TextView? = null
    /**
     * A value of 1 selects a text back button; any other value selects an image.
     */
    private var isBackText: Int = 0
    /**
     * A value of 1 shows the back container; any other value makes it GONE.
     */
    private var isShowLeft: Int = 1
    private var titleStr: String = ""
    private var titleColor: Int = titleDefColor
    private var titleSize: Float = defSize
    private var backStr: String = ""
    private var backColor: Int = defBackColor
    private var backSize: Float = defBackSize
    private var baseBackBg: Int = defTextBg

    //沉浸式
    private var isImmerse: Int = 1


    /**
     * Kept so the root's top margin and height can be read later.
     */
    private var rootParams: LayoutParams? = null
    private var titleView: TextView? = null





    constructor(context: Context) : super(context) {}
    /**
     * XML inflation path; attributes are parsed and views built immediately.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        initAttr(context, attr)
    }

    constructor(context: Context, attr: AttributeSet, style: Int) : super(
        context,
        attr,
        style
    ) {
        initAttr(context, attr, style)
    }

    private fun initAttr(context: Context, attr: AttributeSet) {
        initAttr(context, attr, null)
    }

    /**
     * Creates the root first because initView adds children to it and relies on its id for
     * constraints.
     */
    private fun initAttr(context: Context, attr: AttributeSet, style: Int?) {
        rootLayout = ConstraintLayout(context)
        rootLayout.id = R.id.title_root_id

        // The TypedArray is recycled once all values are copied into fields.
        val ta = context.obtainStyledAttributes(attr, R.styleable.TitleBarLayout)
        // getString returns null for a missing attribute, so an empty string is stored instead.
        titleStr = ta.getString(R.styleable.TitleBarLayout_base_title) ?: ""
        titleColor = ta.getColor(R.styleable.TitleBarLayout_base_titleColor, titleDefColor)
        // getDimension resolves sp or dp values to pixels, matching the pixel unit used in
        // initView.
        titleSize = ta.getDimension(R.styleable.TitleBarLayout_base_titleSize, defSize)

        backImg = ta.getDrawable(R.styleable.TitleBarLayout_base_backImg)

        backStr = ta.getString(R.styleable.TitleBarLayout_base_backText) ?: ""
        backColor = ta.getColor(R.styleable.TitleBarLayout_base_backColor, defBackColor)
        backSize = ta.getDimension(R.styleable.TitleBarLayout_base_backSize, defBackSize)

        baseBackBg = ta.getResourceId(R.styleable.TitleBarLayout_base_backBg, defTextBg)

        isBackText = ta.getInt(R.styleable.TitleBarLayout_base_isBackText, 0)
        isShowLeft = ta.getInt(R.styleable.TitleBarLayout_base_isShowLeft, 1)
        isShowRight = ta.getInt(R.styleable.TitleBarLayout_base_isShowRight, 0)
        isImmerse = ta.getInt(R.styleable.TitleBarLayout_base_isImmerse, 1)

        ta.recycle()

        initView()
    }

    private fun initView() {
        backBtn = LinearLayout(context)

        //标题栏高度 50dp，沉浸式时下移状态栏高度
        if (isImmerse == 1) {
            // Immersive mode adds the status bar height as a top margin, so the 50dp bar starts
            // just below the status bar.
            LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
                .apply {
                    topMargin = BarUtils.getStatusBarHeight()
                    rootLayout.layoutParams = this
                    rootParams = this
                }
            // The right-side params share the same margin and height so right views line up with
            // the bar.
            LayoutParams(LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(50f))
                .apply {
                    topMargin = BarUtils.getStatusBarHeight()
                    rightLayoutParams = this
                    addRule(ALIGN_PARENT_END)
                    // ALIGN_BOTTOM depends on the root carrying title_root_id, which is set in
                    // initAttr.
                    rightLayoutParams.addRule(ALIGN_BOTTOM, R.id.title_root_id)
                }
        } else {
            // Without immersion the bar sits at the top with no margin.
            LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(50f))
                .apply {
                    rootLayout.layoutParams = this
                    rootParams = this
                }
            rightLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(50f))
            rightLayoutParams.addRule(ALIGN_PARENT_END)
            rightLayoutParams.addRule(ALIGN_BOTTOM, R.id.title_root_id)
        }

        //标题 + 左边 按钮
        titleView = TextView(context)
        titleView?.id = R.id.title_name_id

        // Constraining all four edges to the parent centers the title horizontally and vertically.
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.startToStart = R.id.title_root_id//水平居中
            this.endToEnd = R.id.title_root_id//水平居中
            this.topToTop = R.id.title_root_id//垂直居中
            this.bottomToBottom = R.id.title_root_id//垂直居中

            titleView?.layoutParams = this
        }

        // Titles wider than 200dp are cut to one line ending in an ellipsis.
        titleView?.maxWidth = SizeUtils.dp2px(200f)
        titleView?.maxLines = 1
        titleView?.ellipsize = TextUtils.TruncateAt.END

        titleView?.text = titleStr
        titleView?.setTextColor(titleColor)
        // titleSize is already in pixels, so PX prevents a second scale conversion.
        titleView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)

        titleView?.gravity = Gravity.CENTER
        rootLayout.addView(titleView)

        // The id is assigned even when the button is hidden.
        backBtn?.id = R.id.btn_back_id
        if (isShowLeft == 1) {
            backBtn?.visibility = View.VISIBLE
            //返回 或 其他功能按钮容器
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                SizeUtils.dp2px(35f)
            ).apply {
                // The 35dp container hugs the start edge and is centered vertically.
                startToStart = R.id.title_root_id
                topToTop = R.id.title_root_id
                bottomToBottom = R.id.title_root_id

                backBtn?.layoutParams = this
            }
            backBtn?.gravity = Gravity.CENTER_VERTICAL
            backBtn?.minimumWidth = SizeUtils.dp2px(45f)
            // Padding is left 15dp and right 5dp, with a minimum width of 45dp.
            backBtn?.setPadding(SizeUtils.dp2px(15f), 0, SizeUtils.dp2px(5f), 0)


            if (isBackText == 1) {
                // backTxtView exists only in this branch, so the setBackName methods do nothing in
                // image mode.
                backTxtView = TextView(context)

                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    SizeUtils.dp2px(24f)
                ).apply {
                    backTxtView?.text = backStr
                    backTxtView?.setTextColor(backColor)
                    backTxtView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, backSize)
                    backTxtView?.layoutParams = this
                    backTxtView?.gravity = Gravity.CENTER

                    // Extra 10dp horizontal padding is added only when a background other than the
                    // transparent default was set.
                    if (baseBackBg != defTextBg) {
                        backTxtView?.setPadding(SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f), 0)
                        backTxtView?.setBackgroundResource(baseBackBg)
                    }
                    backBtn?.addView(backTxtView)
                }
            } else {
                val view = ImageView(context)

                // Without a backImg attribute the bundled icon_return is shown.
                backImg?.let {
                    view.setImageDrawable(it)
                } ?: run {
                    view.setImageResource(R.drawable.icon_return)
                }
                backBtn?.addView(view)

            }


        } else {
            backBtn?.visibility = View.GONE
        }
        // Added even when GONE, so isShowLeftBtn can reveal it later.
        rootLayout.addView(backBtn)

        addView(rootLayout)
        invalidate()

    }

    /**
     * Runs after each measure, since XML children are added by the inflater after the constructor
     * finishes.
     */
    private fun init() {
        if (childCount <= 0) {
            return
        }
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            // The inner root keeps its own params; everything else is moved to the right slot.
            if (childAt is ConstraintLayout && childAt.id == R.id.title_root_id) {
                //根视图
            } else {
                // All non-root children receive the same LayoutParams object, so they overlap at
                // the right end.
                childAt.layoutParams = rightLayoutParams
            }
        }

    }


    /**
     * 显示或隐藏左侧按钮
     */
    fun isShowLeftBtn(show: Boolean) = run {
        // Hiding uses INVISIBLE, unlike the GONE set at build time, so the container keeps its
        // space.
        if (show) {
            backBtn?.visibility = View.VISIBLE
        } else {
            backBtn?.visibility = View.INVISIBLE
        }
    }

    /**
     * 左边按钮显示文字
     */
    fun setBackName(name: String?) {
        // Null or empty names are ignored, so the text cannot be cleared through this method.
        if (TextUtils.isEmpty(name)) {
            return
        }
        backTxtView?.text = name
    }

    /**
     * 左边按钮显示文字 和图标
     */
    fun setBackName(name: String?, img: Drawable?) {
        // An empty name returns early, so the drawable is not applied either.
        if (TextUtils.isEmpty(name)) {
            return
        }
        backTxtView?.text = name
        backTxtView?.compoundDrawablePadding = SizeUtils.dp2px(5f)
        if (null != img) {
            // The drawable is placed at the end of the text, 5dp away.
            backTxtView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                img,
                null
            )
        } else {
            // Passing null removes any drawable set by an earlier call.
            backTxtView?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }


    /**
     * 标题
     */
    fun setTitleName(name: String?) {
        // Null or empty names leave the current title unchanged.
        if (TextUtils.isEmpty(name)) {
            return
        }
        titleView?.text = name
    }

    /**
     * 标题 文字最大行数
     */
    fun setTitleLine(line: Int) {
        // Replaces the single-line limit set in initView; longer titles still ellipsize at the
        // end.
        titleView?.maxLines = line
        titleView?.ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * 在标题TextView添加右侧图标
     */
    fun setTitleDrawableEnd(res: Int) {
        // ContextCompat.getDrawable throws for an id that is not a resource, so res must be a real
        // drawable.
        titleView?.compoundDrawablePadding = SizeUtils.dp2px(5f)
        titleView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ContextCompat.getDrawable(context, res),
            null
        )
    }

    fun getTvTitleView(): TextView? {
        return titleView
    }

    /**
     * 设置返回按钮点击事件
     */
    fun setBackListener(onClickListener: OnClickListener) {
        // A view holds one click listener, so this call and toBack replace each other.
        backBtn?.setOnClickListener(onClickListener)
    }

    /**
     * 点击返回按钮时关闭 Activity
     */
    fun toBack(act: Activity?) {
        // With a null activity the click does nothing.
        backBtn?.setOnClickListener {
            act?.finish()
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Children are repositioned after the parent measure so views added from XML follow
        // rightLayoutParams.
        init()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

}
