// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served): only the members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// 坐标轴：范围、标签个数和间隔、颜色、格式化器和标记线
public abstract class AxisBase extends ComponentBase {

    /** 标签的小数位数，由图表按标签间隔算出；默认格式化器只显示这么多位 */
    public int mDecimals;
    public ValueFormatter mAxisValueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            return String.format(Locale.US, "%." + mDecimals + "f", value);
        }
    };
    public int mGridColor = Color.GRAY;
    public int mAxisLineColor = Color.GRAY;
    public int mLabelCount = 6;
    public float mGranularity;
    public boolean mDrawLabels = true;
    public boolean mDrawLimitLineBehindData;
    public List<LimitLine> mLimitLines = new ArrayList<>();
    public float mSpaceMin, mSpaceMax;
    public boolean mCustomAxisMin, mCustomAxisMax;
    /** 由 calculate 算出，图表按它们把值换成像素 */
    public float mAxisMinimum, mAxisMaximum, mAxisRange;

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    /**
     * The library clamps the count to 2 to 25; this stub keeps any value.
     */
    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLineBehindData = enabled;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    /** 设定的最小/最大值优先，否则用数据范围加两端留白 */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
        // For a zero range the library moves both ends out by 1; this stub sets max to min + 1,
        // and does so also when max is below min.
        if (max <= min) {
            max = min + 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = max - min;
    }
}
