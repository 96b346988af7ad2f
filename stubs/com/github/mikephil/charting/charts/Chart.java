// Stand-in for MPAndroidChart 3.1.0 (com.github.PhilJay:MPAndroidChart, not served): only the members the app calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 图表基类：保存数据、x 轴、图例、说明、标记和选中点。没有数据时画 mNoDataText。
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends ViewGroup {

    protected T mData;
    protected XAxis mXAxis = new XAxis();
    /**
     * Only stored: this stub never draws the legend, while MPAndroidChart draws it by default.
     */
    protected Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected IMarker mMarker;
    protected Highlight mHighlight;
    protected String mNoDataText = "No chart data available.";
    protected boolean mTouchEnabled = true;
    /** 动画进度：只画前 mPhaseX 比例的点 */
    protected float mPhaseX = 1f;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    /**
     * MPAndroidChart sets up a DefaultValueFormatter whose decimals follow the data's range; here
     * sets without their own formatter get this empty ValueFormatter subclass.
     */
    protected ValueFormatter mDefaultValueFormatter = new ValueFormatter() {
    };
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    /** 数据或数据集改动后调用，重画 */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** 去掉数据和选中点 */
    public void clear() {
        setData(null);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /** 沿 x 方向逐步画出数据 */
    public void animateX(int durationMillis) {
        // ValueAnimator's default accelerate-decelerate interpolator eases this, while
        // MPAndroidChart's animateX(int) runs linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** null 清除选中 */
    public void highlightValue(Highlight high) {
        mHighlight = high;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
        if (mData == null) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(12 * density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setColor(mDescription.mTextColor);
            mPaint.setTextSize(mDescription.mTextSize * density);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - 8 * density, getHeight() - 8 * density, mPaint);
        }
    }
}
