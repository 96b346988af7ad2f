// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

// 一组数据点和它的样式（颜色、数值标签）；图例相关的设置只保存
public abstract class DataSet<T extends Entry> implements IDataSet {

    public List<T> mValues;
    public String mLabel;
    public int[] mColors = {Color.rgb(140, 234, 255)};
    public ValueFormatter mValueFormatter;
    public float mValueTextSize = 17f;
    public int mValueTextColor = Color.BLACK;
    public boolean mDrawValues = true;
    public float mFormLineWidth;
    public float mFormSize;
    public DashPathEffect mFormLineDashEffect;

    public DataSet(List<T> values, String label) {
        mValues = values;
        mLabel = label;
    }

    public void setValues(List<T> values) {
        mValues = values;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public void setColors(int... colors) {
        mColors = colors;
    }

    public void setColor(int color) {
        mColors = new int[]{color};
    }

    public int getColor(int index) {
        return mColors[index % mColors.length];
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * The library converts the size from dp to pixels; this stub keeps the raw number.
     */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setFormLineWidth(float width) {
        mFormLineWidth = width;
    }

    public void setFormSize(float size) {
        mFormSize = size;
    }

    public void setFormLineDashEffect(DashPathEffect effect) {
        mFormLineDashEffect = effect;
    }
}
