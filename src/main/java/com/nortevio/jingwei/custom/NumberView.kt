/*
 * A quantity stepper: an EditText between a minus button and a plus button, capped at a maximum
 * that defaults to 99999999. Button clicks, typing, losing focus and the keyboard's Done action
 * each parse the field and pass the number to the one callback set through
 * setOnNumberChangeListener. Because setText also fires the text watcher, one change can be
 * reported more than once. The watcher clears input that starts with 0 and replaces values above
 * maxNumber with maxNumber, and blank text is read as 1.
 */
package com.nortevio.jingwei.custom

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.zennedor.baselib.callback.OnCallback
import com.zennedor.baselib.utils.AppUtils
import com.zennedor.baselib.utils.ToastUtils
import com.nortevio.jingwei.R

/**
 * 数量加减控件
 */
class NumberView : RelativeLayout{
    private var editNum:EditText? = null
    private var btnReduce:RelativeLayout? = null
    private var btnAdd:RelativeLayout? = null
    private var onCallback:OnCallback<Int>? = null
    /**
     * Upper bound enforced by the text watcher; the maxNum setter restores this default for any
     * value of zero or less.
     */
    private var maxNumber = 99999999

    constructor(context: Context):super(context){
        init(context)
    }
    constructor(context: Context, attr:AttributeSet):super(context, attr){
        init(context)
    }

    private fun init(context: Context){
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_edit_num, this, false)
        btnReduce = rootView.findViewById(R.id.btnReduce)
        btnAdd = rootView.findViewById(R.id.btnAdd)
        editNum = rootView.findViewById(R.id.editNum)
        addView(rootView)

        editNum?.run {
            AppUtils.setFilterMaxNum2(this, 8)
        }

        btnAdd?.run {
            this.setOnClickListener {
                val currentNumStr = editNum?.text?.toString()?.trim()
                // Blank text counts as 1 here, and the click does not add to it: "" gives 1, "5"
                // gives 6.
                var num:Int = when(TextUtils.isEmpty(currentNumStr)){
                    true->1
                    false->(currentNumStr?.toInt() ?: 1) + 1
                }
                editNum?.run {
                   this.setText(String.format("%d", num))
                }
                // The watcher may have held the field at maxNumber, so num is read back from it.
                num = currentNum
                //设置文字游标是焦点在文字的末尾
                editNum?.run { this.setSelection(num.toString().length) }

                onCallback?.callback(num)
            }
        }

        btnReduce?.run {
            this.setOnClickListener {
                val currentNumStr = editNum?.text?.toString()?.trim()
                var num:Int = when(TextUtils.isEmpty(currentNumStr)){
                    true->1
                    false->(currentNumStr?.toInt() ?: 1) - 1
                }
                // The lower bound is 1: "1" goes to 0 and is clamped back to 1, and the callback
                // still fires with 1.
                if(num < 1){
                    num = 1
                }
                editNum?.run {
                    this.setText(String.format("%d", num))
                }
                //设置文字游标是焦点在文字的末尾
                editNum?.run { this.setSelection(num.toString().length) }

                onCallback?.callback(num)
            }
        }

        //输入框监听
        editNum?.run {
            this.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    LogUtils.e("===当前输入的数---" + s)
                    if(!TextUtils.isEmpty(s)){
                        val num:Int = s.toString().toInt()
                        // A value over the limit only gets a toast here and is not reported;
                        // afterTextChanged then rewrites the text, which runs this method again
                        // with maxNumber and reports that.
                        if(num > maxNumber){
                            ToastUtils.showShort("最大限购数量${maxNumber}个")
                            return
                        }
                        onCallback?.callback(num)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                    // Any leading 0, such as "0" or "05", empties the field, so a zero is never
                    // kept; the blank field is later read as 1.
                    if(s != null && s.startsWith("0")){
                        s.clear()
                        ToastUtils.showShort("不能小于1")
                        return
                    }
                    // For example, with maxNumber 10, typing "12" shows the toast in
                    // onTextChanged, and then this line replaces the text with "10".
                    if(!TextUtils.isEmpty(s) && s.toString().toInt() > maxNumber){
                        editNum?.run {
                            this.setText(String.format("%s", maxNumber))
                        }
                    }
                }
            })

        }

        //输入框焦点
        editNum?.run {
            this.setOnFocusChangeListener{ view, hasFocus ->
                LogUtils.e("===当前输入框的焦点---" + hasFocus)
                // When focus leaves a blank field, it is refilled with "1", so the state left by
                // the leading-zero clearing is not kept; either way the value is reported.
                if(!hasFocus){
                    val currentNumStr = editNum?.text?.toString()?.trim()
                    if(!TextUtils.isEmpty(currentNumStr)){
                        onCallback?.callback(currentNumStr?.toInt() ?: 1)
                    }else{
                        editNum?.run {
                            this.setText("1")
                        }
                        onCallback?.callback(1)
                    }
                }
            }
        }

        //监听回车事件
        editNum?.run {
            this.setOnEditorActionListener(object : TextView.OnEditorActionListener{
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) { //点击完成时隐藏键盘并回调当前数量
                        KeyboardUtils.hideSoftInput(this@NumberView)  //隐藏键盘的函数
                        var str = v?.text.toString()
                        if(TextUtils.isEmpty(str)){
                            str = "1"
                        }
                        onCallback?.callback(str.toInt())
                    }
                    // Returning true for every action consumes it, so the editor's default
                    // handling does not run for Done or any other action.
                    return true
                }
            })
        }

        // A click anywhere on the control restores the focusability that clearNumViewFocus
        // removed, then focuses the field.
        this.setOnClickListener(){
            editNum?.run {
                this.setFocusableInTouchMode(true)
            }
            editNum?.run {
                this.setFocusable(true)
            }
            editNum?.run {
                this.requestFocus()
            }
        }
    }

    /**
     * Parsed from the field on every read; blank text gives 1.
     */
    val currentNum:Int get(){
        val currentNumStr = editNum?.text?.toString()?.trim()
        return when(TextUtils.isEmpty(currentNumStr)){
            true->1
            false->currentNumStr?.toInt() ?: 1
        }
    }

    /**
     * Goes through setText, so the watcher checks and reports the value just as it does for typed
     * input.
     */
    fun setCurrentNum(num:Int){
        editNum?.run {
            this.setText(String.format("%s", num))
        }
    }

    fun setOnNumberChangeListener(callback:OnCallback<Int>){
        onCallback = callback
    }

    //设置允许的最大数量
    var maxNum:Int
        get() = maxNumber
        set(num){
        maxNumber = if(num <= 0){
            99999999
        }else{
            num
        }
    }

    //清除输入框焦点并隐藏键盘
    fun clearNumViewFocus(){
        // If the field has focus, making it unfocusable ends that focus and runs the blur handling
        // above; a click on the control restores focusability.
        editNum?.run { this.setFocusable(false) }
        editNum?.run { this.setFocusableInTouchMode(false) }
        KeyboardUtils.hideSoftInput(this)
    }
}
