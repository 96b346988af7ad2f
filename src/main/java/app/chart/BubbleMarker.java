/*
 * Shows a highlight marker on MPAndroidChart charts: a bubble with the x-axis label and the y
 * value, plus two filled concentric dots at the touched point. Each constructor inflates the
 * layout, applies a theme to the bubble and keeps one chart reference. refreshContent builds the
 * bubble text from whichever chart field is non-null before the base class lays the view out.
 * getOffsetForDrawingAtPoint then flips the bubble to the left near the right edge, and draw
 * paints the dots before the bubble itself.
 */
package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.base.project.R;
import com.base.project.app.view.BubbleView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 功能描述：
 * 实现气泡显示的 ViewGroup
 * <p>
 */

public class BubbleMarker extends MarkerView {

    /**
     * 气泡背景
     */
    public BubbleView bubbleView;

    /**
     * 标记外圈
     */
    public Paint outerPaint;

    /**
     * 标记内圈
     */
    public Paint innerPaint;

    /**
     * 绘制偏移量
     */
    public MPPointF offset = new MPPointF();

    /**
     * 布局上下文
     */
    public final Context context;

    /**
     * refreshContent tests barChart first, then lineChart, and otherwise reads combinedChart, so
     * the field a constructor sets decides the text format.
     */
    public BarChart barChart;
    public LineChart lineChart;
    public CombinedChart combinedChart;

    /**
     * Set only by the line and combined constructors; the bar constructor leaves it null.
     * refreshContent compares it with SleepDay to pick the label source.
     */
    public BubbleView.BubbleTheme theme;

    /**
     * bubbleView must exist in layoutResource or the setTheme call fails. Only one of the three
     * charts is set per constructor, and refreshContent chooses its text by that.
     */
    public BubbleMarker(Context context, int layoutResource, BarChart barChart) {
        super(context, layoutResource);
        this.context = context;
        bubbleView = (BubbleView) findViewById(R.id.bubbleView);
        // The bar marker uses the fixed Bar theme and does not store it in theme.
        bubbleView.setTheme(BubbleView.BubbleTheme.Bar);
        this.barChart = barChart;
    }
    
    public BubbleMarker(Context context, int layoutResource, LineChart lineChart, BubbleView.BubbleTheme theme) {
        super(context, layoutResource);
        this.context = context;
        bubbleView = (BubbleView) findViewById(R.id.bubbleView);
        bubbleView.setTheme(theme);
        this.lineChart = lineChart;
        this.theme = theme;
    }

    public BubbleMarker(Context context, int layoutResource, CombinedChart combinedChart, BubbleView.BubbleTheme theme) {
        super(context, layoutResource);
        this.context = context;
        bubbleView = (BubbleView) findViewById(R.id.bubbleView);
        bubbleView.setTheme(theme);
        this.combinedChart = combinedChart;
        this.theme = theme;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 气泡显示内容
        if (barChart != null) {
            // The x text comes from the axis's own value formatter, so the bubble matches the axis
            // labels.
            String xDesc = barChart.getXAxis().getValueFormatter().getFormattedValue(e.getX());
            // Bar values always show two decimals rounded half-up, for example 3.456 becomes
            // "3.46" and 2 becomes "2.00".
            DecimalFormat numberFormat = new DecimalFormat("0.00");
            numberFormat.setRoundingMode(RoundingMode.HALF_UP);
            bubbleView.setValue(xDesc + "," + numberFormat.format(e.getY()));
        } else if (lineChart != null) {
            String xDesc = lineChart.getXAxis().getValueFormatter().getFormattedValue(e.getX());
            // Line values use plain float concatenation, so 2f shows as "2.0" and 3.25f as "3.25".
            bubbleView.setValue(xDesc + "," + e.getY());
            // For the SleepDay theme, a String attached to the entry replaces the axis text,
            // overwriting the value set just above.
            if (theme == BubbleView.BubbleTheme.SleepDay &&
                    e.getData() != null && e.getData() instanceof String) {  // 睡眠资料日用label
                bubbleView.setValue(((String) e.getData()) + "," + e.getY());
            }
        } else {
            String xDesc = combinedChart.getXAxis().getValueFormatter().getFormattedValue(e.getX());
            bubbleView.setValue(xDesc + "," + e.getY());
        }

        // Runs after setValue so the base class measures and lays out the view with the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float x, float y) {
        // Example: chart width 1000, marker width 200; x = 850 is past 800, so offset.x = -200 and
        // the bubble opens to the left of the point; x = 500 keeps it on the right.
        offset.x = 0;
        if (x > getChartView().getWidth() - getWidth()) {
            offset.x = -getWidth();
            bubbleView.setDirection(false);
        } else {
            offset.x = 0;
            bubbleView.setDirection(true);
        }

        // Centres the bubble vertically on the point; integer division means a height of 61 gives
        // -30.
        offset.y = -(getHeight() / 2);

        // The same MPPointF instance is mutated and returned on every call.
        return offset;
    }



    @Override
    public void draw(Canvas canvas, float x, float y) {
        // Dots are drawn only when the bubble reports a non-zero background colour.
        if (bubbleView.getBackColor() != 0) {
            // Paints are built once on the first draw and reused, so the colour is fixed at that
            // moment.
            if (innerPaint == null || outerPaint == null) {
                innerPaint = new Paint();
                innerPaint.setColor(bubbleView.getBackColor());
                innerPaint.setStrokeWidth(5);
                innerPaint.setStyle(Paint.Style.FILL);

                outerPaint = new Paint();
                outerPaint.setColor(innerPaint.getColor());
                // Alpha 102 of 255 makes the outer ring about 40 percent opaque in the same
                // colour.
                outerPaint.setAlpha(102);
                outerPaint.setStrokeWidth(5);
                outerPaint.setStyle(Paint.Style.FILL);
            }

            // Radii are 12.5 and 7.5 pixels; the outer circle goes first so the inner one covers
            // its centre.
            canvas.drawCircle(x, y, 10.0f * 1.25f, outerPaint);
            canvas.drawCircle(x, y, 6.0f * 1.25f, innerPaint);
        }
        // The bubble is drawn last, on top of the dots, at the point shifted by the offset.
        super.draw(canvas, x, y);

    }


}
