// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 带 x 轴和左右 y 轴的图表，画柱形和折线（左 y 轴的范围用于所有数据集）。
 * 拖动、缩放的开关只保存，图表不缩放。触摸时选中 x 最近的点。
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends Chart<T> {

    /** 柱宽，单位是 x 值 */
    private static final float BAR_WIDTH = 0.85f;

    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    protected boolean mDrawGridBackground;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoomEnabled;
    private float density;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        // MPAndroidChart highlights on a tap, clears the highlight when the same value is tapped
        // again, and calls its value-selected listener; this stub selects the x-nearest entry on
        // each down or move, never clears on a repeat tap and calls no listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            prepare();
            Highlight best = null;
            float bestDist = Float.MAX_VALUE;
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                IDataSet set = mData.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    float dist = Math.abs(px(e.getX()) - event.getX());
                    if (dist < bestDist) {
                        bestDist = dist;
                        best = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
            highlightValue(best);
        }
        return true;
    }

    /** 算出坐标轴范围和内容区 */
    private void prepare() {
        density = getResources().getDisplayMetrics().density;
        boolean hasBars = false;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            hasBars |= mData.getDataSetByIndex(i) instanceof BarDataSet;
        }
        // MPAndroidChart adds this half-bar padding only after setFitBars(true); this stub always
        // adds it when any bar set is present.
        float pad = hasBars ? BAR_WIDTH / 2f : 0f;
        mXAxis.calculate(mData.mXMin - pad, mData.mXMax + pad);
        mAxisLeft.calculate(mData.mYMin, mData.mYMax);
        mAxisRight.calculate(mData.mYMin, mData.mYMax);
        boolean xLabels = labels(mXAxis);
        boolean xTop = mXAxis.mPosition == XAxis.XAxisPosition.TOP;
        // MPAndroidChart sizes these offsets from measured label widths and the legend; here they
        // are fixed, 32dp per labelled y axis and 16dp for x labels.
        mViewPortHandler.getContentRect().set(
                8 * density + (labels(mAxisLeft) ? 32 * density : 0),
                8 * density + (xLabels && xTop ? 16 * density : 0),
                getWidth() - 8 * density - (labels(mAxisRight) ? 32 * density : 0),
                getHeight() - 8 * density - (xLabels && !xTop ? 16 * density : 0));
    }

    private static boolean labels(AxisBase axis) {
        return axis.mEnabled && axis.mDrawLabels;
    }

    private float px(float x) {
        RectF c = mViewPortHandler.getContentRect();
        return c.left + (x - mXAxis.mAxisMinimum) / mXAxis.mAxisRange * c.width();
    }

    private float py(float y) {
        RectF c = mViewPortHandler.getContentRect();
        return c.bottom - (y - mAxisLeft.mAxisMinimum) / mAxisLeft.mAxisRange * c.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        prepare();
        RectF c = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) {
            paint(Paint.Style.FILL, Color.rgb(240, 240, 240), 0);
            canvas.drawRect(c, mPaint);
        }
        drawXAxis(canvas, c);
        drawYAxis(canvas, mAxisLeft, c, c.left, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, c, c.right, Paint.Align.LEFT);
        drawLimitLines(canvas, c, true);

        int save = canvas.save();
        canvas.clipRect(c);
        // 先画柱形，再画折线
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                IDataSet set = mData.getDataSetByIndex(i);
                if (pass == 0 && set instanceof BarDataSet) {
                    drawBars(canvas, (BarDataSet) set, i, c);
                } else if (pass == 1 && set instanceof LineDataSet) {
                    drawLine(canvas, (LineDataSet) set, i, c);
                }
            }
        }
        canvas.restoreToCount(save);

        drawLimitLines(canvas, c, false);
        drawHighlight(canvas, c);
    }

    private void paint(Paint.Style style, int color, float strokeWidth) {
        mPaint.setStyle(style);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setPathEffect(null);
        mPaint.setShader(null);
    }

    /** 标签位置：按标签个数取一个整齐的间隔，不小于 granularity */
    private List<Float> axisValues(AxisBase axis) {
        float raw = axis.mAxisRange / Math.max(1, axis.mLabelCount);
        float mag = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float step = (float) Math.ceil(raw / mag) * mag;
        if (step > 5 * mag) {
            step = 10 * mag;
        }
        step = Math.max(step, axis.mGranularity);
        // 间隔小于 1 时留够它的小数位 (0.2 → 1 位)，减去的余量挡住浮点误差
        axis.mDecimals = step < 1 ? (int) Math.ceil(-Math.log10(step) - 1e-4) : 0;
        List<Float> values = new ArrayList<>();
        for (int k = (int) Math.ceil(axis.mAxisMinimum / step); k * step <= axis.mAxisMaximum + step * 1e-3f; k++) {
            values.add(k * step);
        }
        return values;
    }

    private void drawXAxis(Canvas canvas, RectF c) {
        if (!mXAxis.mEnabled) {
            return;
        }
        boolean top = mXAxis.mPosition == XAxis.XAxisPosition.TOP;
        for (float v : axisValues(mXAxis)) {
            float x = px(v);
            paint(Paint.Style.STROKE, mXAxis.mGridColor, density);
            canvas.drawLine(x, c.top, x, c.bottom, mPaint);
            if (mXAxis.mDrawLabels) {
                textPaint(mXAxis.mTextColor, mXAxis.mTextSize, Paint.Align.CENTER);
                canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(v, mXAxis), x,
                        top ? c.top - 4 * density : c.bottom + 4 * density + mPaint.getTextSize(), mPaint);
            }
        }
        paint(Paint.Style.STROKE, mXAxis.mAxisLineColor, density);
        canvas.drawLine(c.left, top ? c.top : c.bottom, c.right, top ? c.top : c.bottom, mPaint);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, RectF c, float lineX, Paint.Align align) {
        if (!axis.mEnabled) {
            return;
        }
        for (float v : axisValues(axis)) {
            float y = py(v);
            paint(Paint.Style.STROKE, axis.mGridColor, density);
            canvas.drawLine(c.left, y, c.right, y, mPaint);
            if (axis.mDrawLabels) {
                textPaint(axis.mTextColor, axis.mTextSize, align);
                float x = align == Paint.Align.RIGHT ? lineX - 4 * density : lineX + 4 * density;
                canvas.drawText(axis.getValueFormatter().getFormattedValue(v, axis), x, y + mPaint.getTextSize() / 3, mPaint);
            }
        }
        paint(Paint.Style.STROKE, axis.mAxisLineColor, density);
        canvas.drawLine(lineX, c.top, lineX, c.bottom, mPaint);
    }

    private void textPaint(int color, float sizeDp, Paint.Align align) {
        paint(Paint.Style.FILL, color, 0);
        mPaint.setTextSize(sizeDp * density);
        mPaint.setTextAlign(align);
    }

    /** x 轴的标记线竖着画，y 轴的横着画 */
    private void drawLimitLines(Canvas canvas, RectF c, boolean behindData) {
        AxisBase[] axes = {mXAxis, mAxisLeft, mAxisRight};
        for (AxisBase axis : axes) {
            if (!axis.mEnabled || axis.mDrawLimitLineBehindData != behindData) {
                continue;
            }
            for (LimitLine line : axis.mLimitLines) {
                if (line.mLimit < axis.mAxisMinimum || line.mLimit > axis.mAxisMaximum) {
                    continue;
                }
                paint(Paint.Style.STROKE, line.mLineColor, line.mLineWidth * density);
                mPaint.setPathEffect(line.mDashPathEffect);
                Path path = new Path();
                boolean vertical = axis == mXAxis;
                float pos = vertical ? px(line.mLimit) : py(line.mLimit);
                path.moveTo(vertical ? pos : c.left, vertical ? c.bottom : pos);
                path.lineTo(vertical ? pos : c.right, vertical ? c.top : pos);
                canvas.drawPath(path, mPaint);
                if (line.mLabel != null && line.mEnabled) {
                    // 横线的文字在线上方靠左或靠右，竖线的文字在线右侧顶端
                    boolean left = vertical || line.mLabelPosition == LimitLine.LimitLabelPosition.LEFT_TOP;
                    textPaint(line.mTextColor, line.mTextSize, left ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    float x = vertical ? pos + 4 * density : left ? c.left + 4 * density : c.right - 4 * density;
                    float y = vertical ? c.top + mPaint.getTextSize() : pos - 4 * density;
                    canvas.drawText(line.mLabel, x, y, mPaint);
                }
            }
        }
    }

    private int visibleCount(IDataSet set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    private boolean isHighlighted(int dataSetIndex, Entry e) {
        return mHighlight != null && mHighlight.getDataSetIndex() == dataSetIndex && mHighlight.getX() == e.getX();
    }

    private void drawBars(Canvas canvas, BarDataSet set, int index, RectF c) {
        int n = visibleCount(set);
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            RectF bar = new RectF(px(e.getX() - BAR_WIDTH / 2), py(Math.max(e.getY(), 0f)),
                    px(e.getX() + BAR_WIDTH / 2), py(Math.min(e.getY(), 0f)));
            paint(Paint.Style.FILL, set.getColor(i), 0);
            canvas.drawRect(bar, mPaint);
            if (isHighlighted(index, e)) {
                mPaint.setColor(Color.BLACK);
                mPaint.setAlpha(set.mHighLightAlpha);
                canvas.drawRect(bar, mPaint);
            }
            drawValue(canvas, set, index, e, (bar.left + bar.right) / 2, bar.top);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set, int index, RectF c) {
        int n = visibleCount(set);
        if (n == 0) {
            return;
        }
        Path path = new Path();
        float prevX = 0f, prevY = 0f;
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX()), y = py(e.getY());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.mMode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                path.cubicTo((prevX + x) / 2, prevY, (prevX + x) / 2, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prevX = x;
            prevY = y;
        }
        // MPAndroidChart's default fill runs to the zero line when the set has values on both
        // sides of zero; this stub always fills down to the bottom of the content area.
        if (set.mDrawFilled) {
            Path fill = new Path(path);
            fill.lineTo(prevX, c.bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), c.bottom);
            fill.close();
            paint(Paint.Style.FILL, set.mFillColor, 0);
            mPaint.setAlpha(set.mFillAlpha);
            canvas.drawPath(fill, mPaint);
        }
        paint(Paint.Style.STROKE, set.getColor(0), set.mLineWidth * density);
        mPaint.setPathEffect(set.mDashPathEffect);
        // MPAndroidChart gives each straight segment its own color from the list, and a bezier
        // line only its first color, instead of one gradient.
        if (set.mColors.length > 1) { // 多个颜色时从左到右渐变
            mPaint.setShader(new LinearGradient(c.left, 0, c.right, 0, set.mColors, null, Shader.TileMode.CLAMP));
        }
        canvas.drawPath(path, mPaint);
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX()), y = py(e.getY());
            if (set.mCircleRadius > 0) {
                paint(Paint.Style.FILL, set.mCircleColor, 0);
                canvas.drawCircle(x, y, set.mCircleRadius * density, mPaint);
                if (set.mDrawCircleHole) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, set.mCircleRadius * density / 2, mPaint);
                }
            }
            drawValue(canvas, set, index, e, x, y - set.mCircleRadius * density);
        }
    }

    private void drawValue(Canvas canvas, DataSet<?> set, int index, Entry e, float x, float y) {
        if (!set.mDrawValues) {
            return;
        }
        ValueFormatter f = set.mValueFormatter != null ? set.mValueFormatter : mDefaultValueFormatter;
        textPaint(set.mValueTextColor, set.mValueTextSize, Paint.Align.CENTER);
        canvas.drawText(f.getFormattedValue(e.getY(), e, index, mViewPortHandler), x, y - 4 * density, mPaint);
    }

    /** 选中点：折线画竖线，再在点上画标记 */
    private void drawHighlight(Canvas canvas, RectF c) {
        if (mHighlight == null || mHighlight.getDataSetIndex() >= mData.getDataSetCount()) {
            return;
        }
        IDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (!isHighlighted(mHighlight.getDataSetIndex(), e)) {
                continue;
            }
            float x = px(e.getX()), y = py(e.getY());
            // Only a vertical indicator is drawn here, in a fixed orange; MPAndroidChart also
            // draws a horizontal one by default and takes the set's highlight color, whose default
            // is this orange.
            if (set instanceof LineDataSet && ((LineDataSet) set).mDrawVerticalHighlightIndicator) {
                paint(Paint.Style.STROKE, Color.rgb(255, 187, 115), density);
                mPaint.setPathEffect(((LineDataSet) set).mHighlightDashPathEffect);
                Path path = new Path();
                path.moveTo(x, c.top);
                path.lineTo(x, c.bottom);
                canvas.drawPath(path, mPaint);
            }
            if (mMarker != null) {
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, x, y);
            }
            return;
        }
    }
}
