// Stand-in for Android-PickerView's TimePickerView: one wheel per shown field, kept within the range.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Calendar date = Calendar.getInstance();
    private final List<Integer> fields = new ArrayList<>();

    public TimePickerView(PickerOptions options) {
        super(options, countShown(options.type));
        for (int i = 0; i < FIELDS.length; i++) if (options.type[i]) fields.add(FIELDS[i]);
        for (int i = 0; i < wheels.size() && i < fields.size(); i++) {
            final int field = fields.get(i);
            wheels.get(i).setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(field, min(field) + newVal));
        }
        clamp();
        fillWheels();
    }

    private static int countShown(boolean[] type) {
        int n = 0;
        for (boolean shown : type) if (shown) n++;
        return n;
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        clamp();
        fillWheels();
    }

    private int min(int field) {
        if (field == Calendar.YEAR) return mPickerOptions.startDate != null ? mPickerOptions.startDate.get(Calendar.YEAR) : 1900;
        return field == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private int max(int field) {
        if (field == Calendar.YEAR) return mPickerOptions.endDate != null ? mPickerOptions.endDate.get(Calendar.YEAR) : 2100;
        return date.getActualMaximum(field);
    }

    private void onWheel(int field, int value) {
        int day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        if (field == Calendar.DAY_OF_MONTH) day = value;
        else date.set(field, value);
        date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clamp();
        fillWheels();
        if (mPickerOptions.timeSelectChangeListener != null) mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(date.getTime());
    }

    private void clamp() {
        if (mPickerOptions.startDate != null && date.before(mPickerOptions.startDate)) date.setTimeInMillis(mPickerOptions.startDate.getTimeInMillis());
        if (mPickerOptions.endDate != null && date.after(mPickerOptions.endDate)) date.setTimeInMillis(mPickerOptions.endDate.getTimeInMillis());
    }

    private void fillWheels() {
        for (int i = 0; i < wheels.size() && i < fields.size(); i++) {
            int field = fields.get(i);
            List<String> labels = new ArrayList<>();
            for (int v = min(field); v <= max(field); v++) labels.add(String.valueOf(field == Calendar.MONTH ? v + 1 : v));
            wheels.get(i).setItems(labels);
            wheels.get(i).setCurrentItem(date.get(field) - min(field));
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) mPickerOptions.timeSelectListener.onTimeSelect(date.getTime(), clickView);
    }
}
