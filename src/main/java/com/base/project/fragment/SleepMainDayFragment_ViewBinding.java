/*
 * Connects the sleep day fragment to its layout. The constructor finds each view by id, stores it
 * in the fragment's fields, and attaches a click listener to unitTextView that calls the
 * fragment's onTargetClick. unbind clears the fragment's fields, removes that listener and drops
 * the view reference kept for it. The two calls pair up: one construction per inflated view, then
 * one unbind, since a second unbind throws.
 */
package com.base.project.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.view.CircleProgressBar;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Keeps the fragment only until unbind, and also keeps the clicked view so its listener can be
 * removed later.
 */
public class SleepMainDayFragment_ViewBinding implements Unbinder {
  public SleepMainDayFragment target;

  /**
   * The one view that gets a listener here. It is held apart from the fragment's field so unbind
   * can still reach it after clearing the fragment's references.
   */
  public View unitTextViewClickView;

  /**
   * target is final because the click listener below captures it. Runs on the UI thread after
   * inflation, and each required lookup throws IllegalStateException naming the field if the id is
   * missing or the view's type differs.
   */
  @UiThread
  public SleepMainDayFragment_ViewBinding(final SleepMainDayFragment target, View source) {
    this.target = target;

    // Temporary holder for views that need more than a field assignment. Only unitTextView uses
    // it.
    View view;
    target.fgHomePageCirclebar = Utils.findRequiredViewAsType(source, R.id.fg_home_page_circlebar, "field 'fgHomePageCirclebar'", CircleProgressBar.class);
    target.fgHomePageTvName = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_name, "field 'fgHomePageTvName'", TextView.class);
    target.fgHomePageTvStepCount = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_step_count, "field 'fgHomePageTvStepCount'", TextView.class);
    target.fgHomePageTvStepCountProgress = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_step_count_progress, "field 'fgHomePageTvStepCountProgress'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    // Lookup and cast are separate steps because the untyped view is also needed for the listener.
    // The description names both the field and the method, so a failure message covers both uses.
    view = Utils.findRequiredView(source, R.id.unitTextView, "field 'unitTextView' and method 'onTargetClick'");
    // castView throws IllegalStateException if the view found under this id is not a TextView.
    target.unitTextView = Utils.castView(view, R.id.unitTextView, "field 'unitTextView'", TextView.class);
    unitTextViewClickView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap triggers onTargetClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the fragment captured at construction, not this.target. A click still reaching the
        // listener after unbind would call the fragment directly.
        target.onTargetClick();
      }
    });
    target.meanHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTextView, "field 'meanHeartRateTextView'", TextView.class);
    target.meanHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTitleTextView, "field 'meanHeartRateTitleTextView'", TextView.class);
    target.minHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTextView, "field 'minHeartRateTextView'", TextView.class);
    target.minHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTitleTextView, "field 'minHeartRateTitleTextView'", TextView.class);
    target.maxHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTextView, "field 'maxHeartRateTextView'", TextView.class);
    target.maxHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTitleTextView, "field 'maxHeartRateTitleTextView'", TextView.class);
    target.heartRateLinearLayout = Utils.findRequiredViewAsType(source, R.id.heartRateLinearLayout, "field 'heartRateLinearLayout'", LinearLayout.class);
    target.sleepLineChart = Utils.findRequiredViewAsType(source, R.id.sleepLineChart, "field 'sleepLineChart'", LineChart.class);
    target.lightSleepPercentTextView = Utils.findRequiredViewAsType(source, R.id.lightSleepPercentTextView, "field 'lightSleepPercentTextView'", TextView.class);
    target.deepSleepPercentTextView = Utils.findRequiredViewAsType(source, R.id.deepSleepPercentTextView, "field 'deepSleepPercentTextView'", TextView.class);
    target.awakePercentTextView = Utils.findRequiredViewAsType(source, R.id.awakePercentTextView, "field 'awakePercentTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
    target.moDateSelectView = Utils.findRequiredViewAsType(source, R.id.moDateSelectView, "field 'moDateSelectView'", MoDateSelectView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    // The field is filled with an ImageView even though its name reads like a text view. The type
    // given here must match the field's declared type.
    target.textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", ImageView.class);
    target.constraintLayout2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout2'", ConstraintLayout.class);
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.textView20 = Utils.findRequiredViewAsType(source, R.id.textView20, "field 'textView20'", ImageView.class);
  }

  /**
   * Subclasses that override must call this. It releases both the view fields and the click
   * listener so the dead view tree is not held.
   */
  @Override
  @CallSuper
  public void unbind() {
    SleepMainDayFragment target = this.target;
    // A second unbind finds target already null and throws before touching the listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor filled is reset here. Add a matching line when binding a new
    // view.
    target.fgHomePageCirclebar = null;
    target.fgHomePageTvName = null;
    target.fgHomePageTvStepCount = null;
    target.fgHomePageTvStepCountProgress = null;
    target.constraintLayout = null;
    target.dateTextView = null;
    target.unitTextView = null;
    target.meanHeartRateTextView = null;
    target.meanHeartRateTitleTextView = null;
    target.minHeartRateTextView = null;
    target.minHeartRateTitleTextView = null;
    target.maxHeartRateTextView = null;
    target.maxHeartRateTitleTextView = null;
    target.heartRateLinearLayout = null;
    target.sleepLineChart = null;
    target.lightSleepPercentTextView = null;
    target.deepSleepPercentTextView = null;
    target.awakePercentTextView = null;
    target.timeTextView = null;
    target.moDateSelectView = null;
    target.textView3 = null;
    target.textView9 = null;
    target.constraintLayout2 = null;
    target.textView5 = null;
    target.textView11 = null;
    target.textView2 = null;
    target.textView20 = null;

    // Runs after the field resets. Removing the listener here stops the view from holding a
    // reference to the fragment, and nulling the field lets the view itself be released.
    unitTextViewClickView.setOnClickListener(null);
    unitTextViewClickView = null;
  }
}
