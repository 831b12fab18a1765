// Stand-in for Android-PickerView's PickerOptions: what a builder collected for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public int layoutRes;
    public CustomListener customListener;
    public ViewGroup decorView;
    public boolean isDialog;
    public String titleText = "";
    public int titleSize = 18;
    public int titleColor = Color.BLACK;
    public int titleBgColor = Color.LTGRAY;
    public int bgColor = Color.WHITE;
    public int cancelColor = Color.DKGRAY;
    public int submitColor = Color.BLUE;
    public int textColorCenter = Color.BLACK;
    public int contentTextSize = 18;
    public int option1, option2, option3;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar startDate, endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
