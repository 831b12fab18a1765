// Stand-in for Android-PickerView's OptionsPickerView: one to three linked wheels of options.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options, 3);
        for (int i = 0; i < wheels.size() && i < 2; i++) {
            final int level = i + 1;
            wheels.get(i).setOnValueChangedListener((picker, oldVal, newVal) -> fill(level));
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        if (mPickerOptions.layoutRes == 0) {
            wheels.get(1).setVisibility(items2 == null ? View.GONE : View.VISIBLE);
            wheels.get(2).setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        }
        int[] selected = {mPickerOptions.option1, mPickerOptions.option2, mPickerOptions.option3};
        for (int level = 0; level < wheels.size() && level < 3; level++) {
            fill(level);
            wheels.get(level).setCurrentItem(Math.min(selected[level], wheels.get(level).getMaxValue()));
        }
    }

    /** Refills the wheel of the given level (0 to 2) from the items under the current choice above it. */
    private void fill(int level) {
        if (level >= wheels.size() || level > 2) return;
        List<?> items;
        if (level == 0) items = items1;
        else if (level == 1) items = pick(items2, current(0));
        else items = pick(pick(items3, current(0)), current(1));
        wheels.get(level).setItems(items);
        fill(level + 1);
    }

    private static <E> E pick(List<E> list, int index) {
        return list == null || index >= list.size() ? null : list.get(index);
    }

    private int current(int level) {
        return level < wheels.size() ? wheels.get(level).getCurrentItem() : 0;
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(current(0), current(1), current(2), clickView);
        }
    }
}
