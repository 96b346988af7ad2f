/*
 * Static helpers that configure MPAndroidChart line, bar and combined charts in three layers:
 * init* methods set touch, zoom and no-data text, setup* methods style the axes and attach an
 * x-axis label formatter, and set*Data methods build or refresh the data sets. The
 * create*Formatter methods turn an x value into a label by truncating it to an integer index into
 * a fixed label array, and setXAxisTimeRangeForDate sets the axis bounds each TimePeriod expects
 * those formatters to cover. None of the data setters redraw the chart, so a caller typically sets
 * data and then calls hideLegendAndAnimate or invalidate itself.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.util.Log;

import com.base.project.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.model.type.TimePeriod;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ChartHelper {

	// 播放动画并刷新图表，隐藏图例
	public static void hideLegendAndAnimate(Chart chart) {
		// The data setters in this class never call invalidate, so this is the method that makes
		// data set through them appear on screen.
		chart.animateX(1000);
		chart.invalidate();
		chart.getLegend().setEnabled(false);
	}

	/**
	 * Applies the full setupLineChart styling first and then hides only the left axis labels; the
	 * axis line and grid keep the colours setupLineChart gave them.
	 */
	public static void setXAxisFormatter(Context context, LineChart chart, ValueFormatter formatter) {
		setupLineChart(context, chart, formatter);
		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setDrawLabels(false);
	}

	// 列表柱形图
	public static void setupBarChart(Context context, BarChart chart, ValueFormatter formatter) {
		// Gridlines on the x axis and the left axis line are drawn in a transparent colour, and
		// the right axis is disabled so only the left axis scales the bars.
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGridColor(context.getResources().getColor(R.color.transparent));
		xAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setAxisLineColor(context.getResources().getColor(R.color.transparent));
		leftAxis.setGridColor(context.getResources().getColor(R.color.transparent));
		leftAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));
		// Pins the left axis to start at zero so bars grow from the baseline even when every value
		// is well above zero.
		leftAxis.setAxisMinimum(0);

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawLabels(false);
		rightAxis.setEnabled(false);

		xAxis.setValueFormatter(formatter);
		// Granularity 1 keeps the x labels on whole steps, which matches formatters that truncate
		// the value to an integer index.
		xAxis.setGranularity(1f);
	}

	public static ValueFormatter createWeekdayFormatter() {
		return new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// The cast truncates toward zero, so any value from 1.0 up to 1.99 shows the first
				// weekday label, 7.5 shows the seventh, and 0.5 or 8.0 show nothing; this fits the
				// WEEK range of 0.5 to 7.5.
				int index = (int) (value / 1f);
				String[] days = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
				return index > 0 ? (index > 7 ? "" : days[index - 1]) : "";
			}
		};
	}

	public static ValueFormatter createMonthFormatter() {
		return new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				int index = (int) (value / 1f);
				String[] months = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
				return index > 0 ? (index > 12 ? "" : months[index - 1]) : "";
			}
		};
	}

	public static void setupDarkBarChart(Context context, BarChart chart, ValueFormatter formatter) {
		// Unlike setupBarChart, this sets no left axis minimum, so the range follows the data, and
		// it makes the left labels invisible with a transparent text colour instead of switching
		// them off.
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGridColor(context.getResources().getColor(R.color.transparent));
		xAxis.setTextColor(context.getResources().getColor(R.color.color_65594D));

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setAxisLineColor(context.getResources().getColor(R.color.transparent));
		leftAxis.setGridColor(context.getResources().getColor(R.color.color_f5f5f5));
		leftAxis.setTextColor(context.getResources().getColor(R.color.transparent));

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawLabels(false);
		rightAxis.setEnabled(false);

		xAxis.setValueFormatter(formatter);
		xAxis.setGranularity(1f);
	}

	/**
	 * 为X轴设置时间段
	 */
	public static void setXAxisTimeRange(XAxis xAxis, TimePeriod period) {
		// Only the MONTH branch reads the date string, so passing null here suits DAY, WEEK and
		// YEAR; for MONTH any exception is swallowed and the maximum is left as it was.
		setXAxisTimeRangeForDate(xAxis, period, null);
	}

	/**
	 * 为X轴设置时间段，对于月视图，需要提供日期字符串
	 *
	 * @param xAxis      X轴对象
	 * @param period     时间周期
	 * @param dateString 日期字符串，格式为yyyy-MM（用于月视图）
	 */
	public static void setXAxisTimeRangeForDate(XAxis xAxis, TimePeriod period, String dateString) {
		// Periods are compared by identity, so a null period or one not listed matches no branch
		// and leaves the axis untouched.
		if (period == TimePeriod.DAY) {
			// 日视图：0:00 (0) 到 23:00 (23)
			xAxis.setAxisMinimum(-0.5f);
			// The hours 0 to 23 sit inside a range of -0.5 to 24.5, and only 7 labels are
			// requested, so not every hour gets its own label.
			xAxis.setAxisMaximum(24.5f);
			xAxis.setSpaceMin(3.0f);
			xAxis.setSpaceMax(3.0f);
			xAxis.setLabelCount(7);
		} else if (period == TimePeriod.WEEK) {
			// 周视图：周一 (1) 到 周日 (7)
			xAxis.setAxisMinimum(0.5f);
			// Half a unit on each side centres the points 1 through 7 inside the visible range.
			xAxis.setAxisMaximum(7.5f);
			xAxis.setLabelCount(7);
		} else if (period == TimePeriod.MONTH) {
			// 月视图：根据传入的日期字符串计算具体月份天数，解析失败时不设置最大值
			try {
				// The maximum becomes the number of days in the parsed month, for example 30 for a
				// 30-day month, so the last day sits on the right edge without the half-unit
				// margin the other periods use.
				Calendar calendar = Calendar.getInstance();
				Date date = DateUtils2.parseDate(dateString, "yyyy-MM");
				calendar.setTime(date);
				xAxis.setAxisMaximum(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
			} catch (Exception e) {
			}

			// This runs after the try block, so the minimum is set even when parsing fails; in
			// that case the maximum left over from an earlier call, such as 12.5 from a YEAR
			// setup, stays in force.
			xAxis.setAxisMinimum(0.5f);
			xAxis.setSpaceMin(5.0f);
		} else if (period == TimePeriod.YEAR) {
			// 年视图：1月 (1) 到 12月 (12)
			xAxis.setAxisMinimum(0.5f);
			// Twelve labels give one per month across the 0.5 to 12.5 range.
			xAxis.setAxisMaximum(12.5f);
			xAxis.setLabelCount(12);
		}
	}

	public static ValueFormatter createHourFormatter() {
		return new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// The bound check is on the truncated index, so -0.5 (the DAY axis minimum)
				// truncates to 0 and shows the same first label as 0.0, while 24.5 truncates to 24
				// and shows nothing.
				int index = (int) (value / 1f);
				String[] hours = {
						"0:00", "1:00", "2:00", "3:00", "4:00", "5:00", "6:00", "7:00",
						"8:00", "9:00", "10:00", "11:00", "12:00", "13:00", "14:00",
						"15:00", "16:00", "17:00", "18:00", "19:00", "20:00",
						"21:00", "22:00", "23:00"};
				return (index >= 0 ? (index > 23 ? "" : hours[index]) : "");
			}
		};
	}

	public static void setGradientLineData(Context context, LineChart chart, ArrayList<Entry> entries) {
		// When the chart already holds data, only the values of its first set are replaced and
		// none of the styling below is applied again, so changing a style here does not restyle a
		// chart that is already filled; a first set of another type makes the cast throw
		// ClassCastException.
		if (chart.getData() != null &&
				chart.getData().getDataSetCount() > 0) {
			LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
			set1.setValues(entries);
			// The first call recomputes the data's minimum and maximum, and the second makes the
			// chart recalculate its axes and offsets; without them the chart keeps the old bounds,
			// and neither call redraws.
			chart.getData().notifyDataChanged();
			chart.notifyDataSetChanged();
		} else {
			LineDataSet set1 = new LineDataSet(entries, "");
			set1.setColors(new int[]{context.getResources().getColor(R.color.color_FFAD78), context.getResources().getColor(R.color.color_FF5C11)});
			// A dash of 5 with a gap of 0 leaves no break, so the line draws as a solid stroke.
			set1.enableDashedLine(5f, 0f, 0f);
			set1.enableDashedHighlightLine(10f, 5f, 0f);
			set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
			set1.setCircleColor(context.getResources().getColor(R.color.color_FF7242));
			set1.setDrawCircleHole(false);
			set1.setLineWidth(2f);
			set1.setCircleRadius(3f);
			set1.setDrawVerticalHighlightIndicator(false);
			set1.setValueTextSize(9f);
			set1.setDrawFilled(true);
			set1.setFormLineWidth(1f);
			set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
			set1.setFormSize(15f);
			set1.setDrawValues(false);
			if (Utils.getSDKInt() >= 18) {
				set1.setFillColor(context.getResources().getColor(R.color.color_4dffdcc3));
			} else {
				set1.setFillColor(context.getResources().getColor(R.color.color_4dffdcc3));
			}
			ArrayList<ILineDataSet> dataSets =
					new ArrayList<>();
			dataSets.add(set1);
			LineData data = new LineData(dataSets);
			chart.setData(data);
		}
	}

	public static ValueFormatter createSecondsFormatter() {
		// Builds the labels "0" to "118" and a suffixed label at index 119, then looks labels up
		// by value divided by 15: 45 gives index 3 and the label "3", 120 gives index 8 and an
		// empty label, and any negative value gives an empty label through the value test.
		String[] seconds = new String[120];
		for (int i = 0; i < seconds.length; i++) {
			seconds[i] = "" + i;
		}
		seconds[seconds.length - 1] = "120（秒）";
		return new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				int index = (int) (value / 15f);
				return (value >= 0 ? (index > 7 ? "" : seconds[index]) : "");
			}
		};
	}

	public static void setPurpleLineData(Context context, LineChart chart, ArrayList<Entry> entries) {
		// Follows the same reuse-or-create pattern as setGradientLineData, with the same rule that
		// styling is applied only when the set is first created.
		if (chart.getData() != null &&
				chart.getData().getDataSetCount() > 0) {
			LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
			set1.setValues(entries);
			chart.getData().notifyDataChanged();
			chart.notifyDataSetChanged();
		} else {
			LineDataSet set1 = new LineDataSet(entries, "");
			set1.enableDashedLine(5f, 0f, 0f);
			set1.enableDashedHighlightLine(10f, 5f, 0f);
			set1.setColor(context.getResources().getColor(R.color.color_CA50FF));
			set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
			// The point circles have a radius of 3 but a transparent colour, so no dots are
			// visible on the line.
			set1.setCircleColor(context.getResources().getColor(R.color.transparent));
			set1.setLineWidth(2f);
			set1.setCircleRadius(3f);
			set1.setDrawVerticalHighlightIndicator(false);
			set1.setValueTextSize(9f);
			set1.setDrawFilled(true);
			set1.setFormLineWidth(1f);
			set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
			set1.setFormSize(15f);
			set1.setDrawValues(false);
			if (Utils.getSDKInt() >= 18) {
				set1.setFillColor(context.getResources().getColor(R.color.color_C2B3FF));
			} else {
				set1.setFillColor(context.getResources().getColor(R.color.color_C2B3FF));
			}
			ArrayList<ILineDataSet> dataSets =
					new ArrayList<>();
			dataSets.add(set1);
			LineData data = new LineData(dataSets);
			chart.setData(data);
		}
	}

	public static void setupCombinedChart(Context context, CombinedChart chart, ValueFormatter formatter) {
		// Matches setupLineChart but for a CombinedChart: the left axis gridlines stay visible and
		// no axis minimum is set, so the range follows both bar and line data.
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGridColor(context.getResources().getColor(R.color.transparent));
		xAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setAxisLineColor(context.getResources().getColor(R.color.transparent));
		leftAxis.setGridColor(context.getResources().getColor(R.color.color_f5f5f5));
		leftAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawLabels(false);
		rightAxis.setEnabled(false);

		xAxis.setValueFormatter(formatter);
		xAxis.setGranularity(1f);
	}

	public static void setupCombinedChartNoLeftAxis(Context context, CombinedChart chart, ValueFormatter formatter) {
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGridColor(context.getResources().getColor(R.color.transparent));
		xAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setAxisLineColor(context.getResources().getColor(R.color.transparent));
		leftAxis.setGridColor(context.getResources().getColor(R.color.transparent));
		leftAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));
		// Hides the left labels and gridlines here; the zero floor set at the end still governs
		// the bar baseline, and where it is placed does not matter because the axis reads its
		// settings when the chart next recalculates.
		leftAxis.setDrawLabels(false);


		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawLabels(false);
		rightAxis.setEnabled(false);

		xAxis.setValueFormatter(formatter);
		xAxis.setGranularity(1f);

		leftAxis.setAxisMinimum(0);
	}

	public static void setupLineChart(Context context, LineChart chart, ValueFormatter formatter) {
		// setXAxisFormatter also reaches this method before it hides the left labels.
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGridColor(context.getResources().getColor(R.color.transparent));
		xAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setAxisLineColor(context.getResources().getColor(R.color.transparent));
		leftAxis.setGridColor(context.getResources().getColor(R.color.color_f5f5f5));
		leftAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawLabels(false);
		rightAxis.setEnabled(false);

		xAxis.setValueFormatter(formatter);
		xAxis.setGranularity(1f);
	}

	public static void setupBarChartAxes(Context context, BarChart chart, ValueFormatter formatter) {
		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setGridColor(context.getResources().getColor(R.color.transparent));
		xAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setAxisLineColor(context.getResources().getColor(R.color.transparent));
		leftAxis.setGridColor(context.getResources().getColor(R.color.transparent));
		leftAxis.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawLabels(false);
		rightAxis.setEnabled(false);
		leftAxis.setDrawLabels(false);

		// The whole x axis is disabled, yet the formatter and granularity are still stored below,
		// so re-enabling it later would also need setDrawLabels(true) before the formatter shows
		// anything.
		xAxis.setEnabled(false);
		xAxis.setDrawLabels(false);

		xAxis.setValueFormatter(formatter);
		xAxis.setGranularity(1f);
	}

	public static void setBarChartData(Context context, BarChart chart, ArrayList<BarEntry> entries) {
		// Uses the same reuse-or-create pattern as the line setters, but for a BarDataSet; on
		// reuse, the value formatter attached at creation stays in place.
		if (chart.getData() != null &&
				chart.getData().getDataSetCount() > 0) {
			BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
			set1.setValues(entries);
			chart.getData().notifyDataChanged();
			chart.notifyDataSetChanged();
		} else {
			BarDataSet set1 = new BarDataSet(entries, "");
			set1.setColor(context.getResources().getColor(R.color.color_FC973C));
			set1.setHighLightAlpha(50);
			set1.setValueTextSize(9f);
			set1.setFormLineWidth(1f);
			set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
			set1.setFormSize(15f);
			set1.setValueTextColor(context.getResources().getColor(R.color.color_9D9D9D));
			set1.setDrawValues(true);
			ArrayList<IBarDataSet> dataSets = new ArrayList<>();
			dataSets.add(set1);
			BarData data = new BarData(dataSets);
			// Value labels are drawn above the bars as y followed by x, for example an entry at x
			// 3 with y 12.5 shows "12.5 3.0"; the value argument is ignored.
			data.setValueFormatter(new ValueFormatter() {
				@Override
				public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
					return entry.getY() + " " + entry.getX();
				}
			});
			chart.setData(data);
		}
	}

	public static void applyStyle(Context context, LineChart chart) {
		// Draws three dashed horizontal reference lines on the left axis at y 8, 40 and 150,
		// labelled as deep sleep, light sleep and awake, with the labels placed at the top left of
		// each line.
		AxisBase l = chart.getAxisLeft();
		LimitLine deep = new LimitLine(8f, "深睡");
		deep.setLineWidth(2f);
		deep.setTextSize(10f);
		deep.setLineColor(context.getResources().getColor(R.color.color_6A58DE));
		deep.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));
		deep.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
		deep.enableDashedLine(15f, 7f, 0f);

		LimitLine light = new LimitLine(40f, "浅睡");
		light.setLineWidth(2f);
		light.setTextSize(10f);
		light.setLineColor(context.getResources().getColor(R.color.color_FE6666));
		light.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));
		light.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
		light.enableDashedLine(15f, 7f, 0f);

		LimitLine cler = new LimitLine(150f, "清醒");
		cler.setLineWidth(2f);
		cler.setTextSize(10f);
		cler.setLineColor(context.getResources().getColor(R.color.color_90C990));
		cler.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));
		cler.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
		cler.enableDashedLine(15f, 7f, 0f);

		l.setDrawLimitLinesBehindData(true);
		// Clearing first makes a repeat call replace the three lines instead of stacking a second
		// set of three.
		l.removeAllLimitLines();

		l.addLimitLine(deep);
		l.addLimitLine(light);
		l.addLimitLine(cler);
	}

	/**
	 * Only the entry-based overload changes the output; the other two log and defer to the base
	 * class. The ".00" pattern always gives two decimals and no forced leading zero, so 3.456
	 * shows as "3.46" and 0.5 as ".50".
	 */
	public static class DecimalValueFormatter extends ValueFormatter {
		/**
		 * value参数：是当前位置的原坐标值
		 */
		@Override
		public String getFormattedValue(float value) {
			Log.e("gggggg", "getFormattedValue3: ");
			return super.getFormattedValue(value);
		}

		/**
		 * value参数：是当前位置的原坐标值
		 * axis参数：是当前位置坐标轴
		 */
		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			Log.e("gggggg", "getFormattedValue2: ");
			return super.getFormattedValue(value, axis);
		}

		/**
		 * value参数：是当前位置的原坐标值
		 * entry参数：是当前位置的点对象，如果是饼状图的话则是当前扇区的点对象
		 * dataSetIndex参数：是数据项
		 * viewPortHandler参数：是当前图表的参数和状态
		 */
		@Override
		public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
			String showStr = new DecimalFormat(".00").format(value);
			Log.e("gggggg", "getFormattedValue1: " + entry.getX());
			return showStr;
		}
	}

	public static void initLineChart(LineChart chart) {
		// Dragging is turned off while scaling and pinch zoom stay on, and "暂无数据" is the text
		// shown before any data is set.
		chart.setDrawGridBackground(false);
		chart.getDescription().setEnabled(false);
		chart.setTouchEnabled(true);
		chart.setDragEnabled(false);
		chart.setScaleEnabled(true);
		chart.setPinchZoom(true);

		chart.setNoDataText("暂无数据");
		// The chart's description is replaced by a new one with empty text, so no description is
		// drawn whether or not the new object is enabled.
		Description description = new Description();
		description.setText("");
		chart.setDescription(description);
	}

	public static void initCombinedChart(CombinedChart chart) {
		// Applies the same settings as initLineChart to a CombinedChart.
		chart.setDrawGridBackground(false);
		chart.getDescription().setEnabled(false);
		chart.setTouchEnabled(true);
		chart.setDragEnabled(false);
		chart.setScaleEnabled(true);
		chart.setPinchZoom(true);

		chart.setNoDataText("暂无数据");
		Description description = new Description();
		description.setText("");
		chart.setDescription(description);
	}

	public static void initBarChart(BarChart chart) {
		// Applies the same settings as initLineChart to a BarChart.
		chart.setDrawGridBackground(false);
		chart.getDescription().setEnabled(false);
		chart.setTouchEnabled(true);
		chart.setDragEnabled(false);
		chart.setScaleEnabled(true);
		chart.setPinchZoom(true);

		chart.setNoDataText("暂无数据");
		Description description = new Description();
		description.setText("");
		chart.setDescription(description);
	}

	/**
	 * 创建基于月份的日期格式化器，根据传入的日期字符串动态显示该月的天数
	 *
	 * @param dateString 日期字符串，格式为yyyy-MM
	 * @return 日期格式化器
	 */
	public static ValueFormatter createDaysInMonthFormatter(String dateString) {
		// 将日期字符串转换为月份的天数
		SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM");
		// The calendar starts at the current time, so a ParseException leaves it there and the
		// formatter uses the current month's day count; a null string makes parse throw a
		// NullPointerException, which this catch does not handle.
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(inputFormat.parse(dateString)); // 解析为指定年月的日期
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// 获取该月的实际天数
		int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		// 创建一个动态数组来存储该月的每一天
		String[] days = new String[daysInMonth];

		// 填充日期，例如 "1", "2", "3", ... 直到月末
		for (int i = 0; i < days.length; i++) {
			// Fills 1-based day labels, so a 30-day month gives "1" through "30".
			days[i] = (i + 1) + "";
		}

		return new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				int index = (int) (value / 1f);
				// The check is index greater than the day count, so the last day still resolves:
				// in a 31-day month, 31.5 truncates to 31 and reads days[30], 32 gives an empty
				// label, and anything below 1 gives an empty label.
				return index > 0 ? (index > daysInMonth ? "" : days[index - 1]) : "";
			}
		};
	}

	public static ValueFormatter createExerciseFormatter() {
		// The five exercise zone labels are indexed from 0, unlike the 1-based weekday and month
		// formatters.
		final String[] exerciseStates = {"热身", "燃脂", "有氧", "无氧", "激烈"};
		return new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				int index = (int) (value / 1f);
				// The sign test uses the raw value, not the index, because -0.5 would otherwise
				// truncate to 0 and show the first label; 4.9 truncates to 4 and shows the last
				// label, and 5.0 shows nothing.
				return value >= 0 ? (index >= exerciseStates.length ? "" : exerciseStates[index]) : "";
			}
		};
	}

	public static void setSimpleLineData(Context context, LineChart chart, ArrayList<Entry> entries) {
		// Uses the same reuse-or-create pattern as the other line setters; fill is switched on but
		// both the fill colour and the fill alpha are transparent (alpha 0), so no area is shaded
		// under the line.
		if (chart.getData() != null &&
				chart.getData().getDataSetCount() > 0) {
			LineDataSet set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
			set1.setValues(entries);
			chart.getData().notifyDataChanged();
			chart.notifyDataSetChanged();
		} else {
			LineDataSet set1 = new LineDataSet(entries, "");
			set1.enableDashedLine(5f, 0f, 0f);
			set1.enableDashedHighlightLine(10f, 5f, 0f);
			set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
			set1.setCircleColor(context.getResources().getColor(R.color.transparent));
			set1.setColor(context.getResources().getColor(R.color.color_E03F3F));
			set1.setLineWidth(2f);
			set1.setCircleRadius(3f);
			set1.setDrawVerticalHighlightIndicator(false);
			set1.setValueTextSize(9f);
			set1.setDrawFilled(true);
			set1.setFormLineWidth(1f);
			set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
			set1.setFormSize(15f);
			set1.setDrawValues(false);
			if (Utils.getSDKInt() >= 18) {
				set1.setFillColor(context.getResources().getColor(R.color.transparent));
				set1.setFillAlpha(Color.TRANSPARENT);
			} else {
				set1.setFillColor(context.getResources().getColor(R.color.transparent));
				set1.setFillAlpha(Color.TRANSPARENT);
			}
			ArrayList<ILineDataSet> dataSets =
					new ArrayList<>();
			dataSets.add(set1);
			LineData data = new LineData(dataSets);
			chart.setData(data);
		}
	}

	public static void setSimpleBarData(Context context, BarChart chart, ArrayList<BarEntry> entries) {
		// Same as setBarChartData except that value labels are switched off, so no custom value
		// formatter is attached.
		if (chart.getData() != null &&
				chart.getData().getDataSetCount() > 0) {
			BarDataSet set1 = (BarDataSet) chart.getData().getDataSetByIndex(0);
			set1.setValues(entries);
			chart.getData().notifyDataChanged();
			chart.notifyDataSetChanged();
		} else {
			BarDataSet set1 = new BarDataSet(entries, "");
			set1.setColor(context.getResources().getColor(R.color.color_FC973C));
			set1.setHighLightAlpha(50);

			set1.setValueTextSize(9f);
			set1.setFormLineWidth(1f);
			set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
			set1.setFormSize(15f);
			set1.setDrawValues(false);

			ArrayList<IBarDataSet> dataSets = new ArrayList<>();
			dataSets.add(set1);
			BarData data = new BarData(dataSets);
			chart.setData(data);
		}
	}

	public static void setCombinedData(Context context, CombinedChart chart, ArrayList<BarEntry> entriesBar,
			ArrayList<Entry> entriesLine) {

		// Unlike the single-type setters, this always builds new data sets and replaces whatever
		// the chart held. The line is unfilled, and its point circles use the same colour resource
		// as the line.
		LineDataSet set1 = new LineDataSet(entriesLine, "");
		set1.enableDashedLine(5f, 0f, 0f);
		set1.enableDashedHighlightLine(10f, 5f, 0f);
		set1.setColor(context.getResources().getColor(R.color.color_FE6666));
		set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
		set1.setCircleColor(context.getResources().getColor(R.color.color_FE6666));
		set1.setLineWidth(2f);
		set1.setCircleRadius(3f);
		set1.setDrawVerticalHighlightIndicator(false);
		set1.setValueTextSize(9f);
		set1.setDrawFilled(false);
		set1.setFormLineWidth(1f);
		set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
		set1.setFormSize(15f);
		set1.setDrawValues(false);
		ArrayList<ILineDataSet> dataSets =
				new ArrayList<>();
		dataSets.add(set1);
		LineData lineData = new LineData(dataSets);


		BarDataSet setBar = new BarDataSet(entriesBar, "");
		setBar.setColor(context.getResources().getColor(R.color.color_5B4AC6));
		setBar.setHighLightAlpha(50);


		setBar.setValueTextSize(9f);
		setBar.setFormLineWidth(1f);
		setBar.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
		setBar.setFormSize(15f);
		setBar.setDrawValues(false);

		ArrayList<IBarDataSet> dataSetsBar = new ArrayList<>();
		dataSetsBar.add(setBar);
		BarData barData = new BarData(dataSetsBar);

		// CombinedData keeps one slot per chart type, so the bar data and the line data each fill
		// their own slot; calling setData again with the same type would replace that slot's
		// contents.
		CombinedData data = new CombinedData();
		data.setData(barData);
		data.setData(lineData);

		chart.setData(data);
	}

	public static void setData(Context context, LineChart chart, ArrayList<Entry> entriesLight, ArrayList<Entry> entriesDeep) {

		// Builds two line sets in one LineData: the unfilled set from entriesDeep sits at index 0
		// and the filled set from entriesLight is appended at index 1. The reuse-path setters such
		// as setPurpleLineData only touch index 0, so on this chart they would replace the deep
		// values.
		LineDataSet setDeep = new LineDataSet(entriesDeep, "");
		setDeep.enableDashedLine(5f, 0f, 0f);
		setDeep.enableDashedHighlightLine(10f, 5f, 0f);
		setDeep.setColor(context.getResources().getColor(R.color.color_FE6666));
		setDeep.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
		setDeep.setCircleColor(context.getResources().getColor(R.color.transparent));
		setDeep.setLineWidth(2f);
		setDeep.setCircleRadius(3f);
		setDeep.setDrawVerticalHighlightIndicator(false);
		setDeep.setValueTextSize(9f);
		setDeep.setDrawFilled(false);
		setDeep.setFormLineWidth(1f);
		setDeep.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
		setDeep.setFormSize(15f);
		setDeep.setDrawValues(false);
		ArrayList<ILineDataSet> dataSetsDeep =
				new ArrayList<>();
		dataSetsDeep.add(setDeep);
		LineData lineDataDeep = new LineData(dataSetsDeep);


		LineDataSet set1 = new LineDataSet(entriesLight, "");
		set1.enableDashedLine(5f, 0f, 0f);
		set1.enableDashedHighlightLine(10f, 5f, 0f);
		set1.setColor(context.getResources().getColor(R.color.color_CA50FF));
		set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
		set1.setCircleColor(context.getResources().getColor(R.color.transparent));
		set1.setLineWidth(2f);
		set1.setCircleRadius(3f);
		set1.setDrawVerticalHighlightIndicator(false);
		set1.setValueTextSize(9f);
		set1.setDrawFilled(true);
		set1.setFormLineWidth(1f);
		set1.setFormLineDashEffect(new DashPathEffect(new float[]{10f, 5f}, 0f));
		set1.setFormSize(15f);
		set1.setDrawValues(false);
		if (Utils.getSDKInt() >= 18) {
			set1.setFillColor(context.getResources().getColor(R.color.color_C2B3FF));
		} else {
			set1.setFillColor(context.getResources().getColor(R.color.color_C2B3FF));
		}
		// addDataSet appends the second set and widens the data's minimum and maximum to cover its
		// entries before the data is handed to the chart.
		lineDataDeep.addDataSet(set1);

		chart.setData(lineDataDeep);
	}
}
