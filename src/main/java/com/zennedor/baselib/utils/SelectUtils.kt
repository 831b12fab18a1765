/*
 * Shows pickers from the Android-PickerView library inside the activity's rootView. Three helpers
 * present one wheel over a list and pass the chosen element to an OnCallback, while showTimePicker
 * presents a date picker. Each call builds a new picker, fills it and shows it, keeping no state
 * between calls. The custom-layout variants supply their own buttons, and those buttons must
 * dismiss the picker themselves.
 */
package com.zennedor.baselib.utils

import android.app.Activity
import android.graphics.Color
import android.widget.Button
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnDismissListener
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.zennedor.baselib.R
import com.zennedor.baselib.callback.OnCallback
import com.contrarywind.view.WheelView
import java.util.Calendar
import java.util.Date

object SelectUtils {

    /**
     * Single-column picker: setPicker gets only the first list, and a confirmed selection maps the
     * wheel index options1 back to list[options1]. With an empty list the picker still shows, but
     * its selection is ignored.
     */
    fun <T>showSingle(context: Activity, list: List<T>,onCallback: OnCallback<T>?){

        val pickerView = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            if (list.isEmpty()) return@OnOptionsSelectListener
            onCallback?.callback(list[options1])
        }).setDecorView(context.findViewById(R.id.rootView)) .build<T>()
        pickerView.setPicker(list,null,null)
        pickerView.show()
    }


    fun <T>showSingle2(context: Activity, title:String?, list: List<T>,onCallback: OnCallback<T>?){

        // Declared before the builder runs so the button listeners can capture it; they fire only
        // after build has assigned it.
        var picker:OptionsPickerView<T>? = null

        picker =OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            if (list.isEmpty()) return@OnOptionsSelectListener
            onCallback?.callback(list[options1])
        }).setTitleText(title)
            .setTitleSize(18)
            .setTitleColor(Color.WHITE)
            .setDividerColor(Color.TRANSPARENT)
            .setBgColor(Color.parseColor("#4D4D4D"))
            .setTextColorCenter(Color.parseColor("#FFFFFF"))
            .setTextColorOut(Color.parseColor("#999999"))
            .setLineSpacingMultiplier(2f)
            .setLayoutRes(R.layout.dialog_picker_view_list
            ) { v ->
                val options1 = v?.findViewById<WheelView>(R.id.options1)
                val btnCancel = v?.findViewById<Button>(R.id.btnCancel)
                val btnSubmit = v?.findViewById<Button>(R.id.btnSubmit)
                // The title goes into the custom layout's TextView as well as to setTitleText.
                // Cancel only dismisses and never calls onCallback.
                val tvTitle = v?.findViewById<TextView>(R.id.tvTitle)
                tvTitle?.text = title
                btnCancel?.setOnClickListener { picker?.dismiss() }
                // Reads the wheel directly and falls back to index 0 when the wheel view is
                // missing. An empty list only dismisses, as the select listener does.
                btnSubmit?.setOnClickListener {
                    if (list.isNotEmpty()) onCallback?.callback(list[options1?.currentItem?:0])
                    picker?.dismiss()
                }
            }
            .setDecorView(context.findViewById(R.id.rootView)) .build<T>()
        picker?.setPicker(list,null,null)
        picker?.show()
    }


    /**
     *  设置选择监听
     */
    fun <T>showSingle(context: Activity, list: List<T>, onCallback: OnCallback<T>?, onDismissListener: OnDismissListener){
        // Same single-column flow as the first showSingle, with onDismissListener attached once
        // the picker is shown.
        val pickerView = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, option2, options3, v ->
            if (list.isEmpty()) return@OnOptionsSelectListener
            onCallback?.callback(list[options1])
        }).setDecorView(context.findViewById(R.id.rootView)) .build<T>()
        pickerView.setPicker(list,null,null)
        pickerView.show()
        pickerView.setOnDismissListener(onDismissListener)
    }

    fun showTimePicker(context:Activity, type:Int, endDate: Calendar,
                       listener: OnTimeSelectListener){

        // type == 1 shows year and month only; any other value adds the day wheel.
        val timeType = if (type==1) booleanArrayOf(true, true, false, false, false, false)
                       else booleanArrayOf(true, true, true, false, false, false)


        // startDate stays null, so only the end of the range is given. selectDate holds the latest
        // value reported by the change listener.
        var startDate:Calendar? = null
        var selectDate:Date? = null
        // A var so the button lambdas can reach the built picker.
        var pvTime: TimePickerView? = null
        pvTime = TimePickerBuilder(context, listener)
            .setRangDate(startDate,endDate)
            .setType(timeType)
            .setDividerColor(Color.TRANSPARENT)
            .setCancelColor(Color.parseColor("#999999"))
            .setSubmitColor(Color.parseColor("#333333"))
            .setLineSpacingMultiplier(2f)//设置两横线间距倍数
            .setTitleBgColor(Color.WHITE)
            .setLayoutRes(R.layout.dialog_picker_time_list) { v ->
                val year = v?.findViewById<WheelView>(R.id.year);
                val month = v?.findViewById<WheelView>(R.id.month);
                val btnCancel = v?.findViewById<Button>(R.id.btnCancel)
                val btnSubmit = v?.findViewById<Button>(R.id.btnSubmit)

                btnCancel?.setOnClickListener { pvTime?.dismiss() }
                btnSubmit?.setOnClickListener {
                    // If the wheels were never moved, no change was reported, so the current time
                    // is sent, the same moment setDate opens the wheels at. Submit then calls
                    // listener itself with the layout view and closes the picker.
                    if (selectDate==null) selectDate=Date()
                    listener.onTimeSelect(selectDate, v)
                    pvTime?.dismiss()
                }
            }
            .setTimeSelectChangeListener { date ->
                selectDate = date
            }
            .setDecorView(context.findViewById(R.id.rootView))
            .build()
        pvTime.setTitleText("选择时间")
        pvTime.setDate(Calendar.getInstance())
        pvTime.show()
    }

}
