// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served): only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

// 折线：线宽、圆点、填充和虚线（尺寸单位 dp）
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    public Mode mMode = Mode.LINEAR;
    public float mLineWidth = 2.5f;
    public float mCircleRadius = 8f;
    public int mCircleColor = Color.rgb(140, 234, 255);
    public boolean mDrawCircleHole = true;
    public boolean mDrawFilled;
    public int mFillColor = Color.rgb(140, 234, 255);
    public int mFillAlpha = 85;
    public DashPathEffect mDashPathEffect;
    public DashPathEffect mHighlightDashPathEffect;
    public boolean mDrawVerticalHighlightIndicator = true;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setLineWidth(float width) {
        // The library caps this at 10 and converts it from dp; here it is stored as given.
        mLineWidth = width;
    }

    public void setCircleRadius(float radius) {
        // The library ignores radii below 1 and converts others from dp; any value is kept here.
        mCircleRadius = radius;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        mDrawVerticalHighlightIndicator = enabled;
    }
}
