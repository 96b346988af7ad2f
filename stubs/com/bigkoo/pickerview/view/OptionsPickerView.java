package com.bigkoo.pickerview.view;

// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView): view.OptionsPickerView.
// One, two or three linked columns: the second column shows the list of the first column's
// choice, the third the list of the first two. Items show IPickerViewData text, else toString().

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int[] selected;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker picker1, picker2, picker3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int[] selected) {
        super(context);
        this.listener = listener;
        this.selected = selected;
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options2 = options2Items;
        options3 = options3Items;
        columns.removeAllViews();
        picker1 = addColumn();
        picker2 = options2 == null ? null : addColumn();
        picker3 = options2 == null || options3 == null ? null : addColumn();
        setItems(picker1, options1Items, selected[0]);
        updateColumns(selected[1], selected[2]);
        NumberPicker.OnValueChangeListener link = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // 后面的列换成新的列表，位置尽量保持
                updateColumns(picker2 == null ? 0 : picker2.getValue(), picker3 == null ? 0 : picker3.getValue());
            }
        };
        picker1.setOnValueChangedListener(link);
        if (picker2 != null) picker2.setOnValueChangedListener(link);
    }

    private void updateColumns(int select2, int select3) {
        if (picker2 == null) return;
        int i1 = picker1.getValue();
        setItems(picker2, i1 < options2.size() ? options2.get(i1) : null, select2);
        if (picker3 == null) return;
        List<List<T>> lists = i1 < options3.size() ? options3.get(i1) : null;
        int i2 = picker2.getValue();
        setItems(picker3, lists != null && i2 < lists.size() ? lists.get(i2) : null, select3);
    }

    private static void setItems(NumberPicker picker, List<?> items, int select) {
        int size = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(size, 1)];
        texts[0] = "";
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(Math.max(0, Math.min(select, texts.length - 1)));
    }

    @Override
    protected void onConfirm() {
        listener.onOptionsSelect(picker1.getValue(),
                picker2 == null ? 0 : picker2.getValue(),
                picker3 == null ? 0 : picker3.getValue(), null);
    }
}
