/*
 * Connects the calorie fragment to its inflated layout: the constructor finds fourteen views by id
 * in the given root and writes each one into a public field of the fragment, and unbind sets those
 * same fields back to null. The two calls must run in this order, once each per inflated view.
 * Calling unbind a second time throws. The fields stay filled only while the layout is in use.
 */
package com.base.project.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Holds the fragment only from construction until unbind. After that, the null target marks this
 * binding as used up.
 */
public class KcalMainFragment_ViewBinding implements Unbinder {
  public KcalMainFragment target;

  /**
   * Runs on the UI thread after inflation. Each lookup throws IllegalStateException naming the
   * field if source has no view with that id or the view has the wrong type, so a layout missing
   * one of these ids fails here and not later as a null field.
   */
  @UiThread
  public KcalMainFragment_ViewBinding(KcalMainFragment target, View source) {
    this.target = target;

    target.kcalBarChart = Utils.findRequiredViewAsType(source, R.id.kcalBarChart, "field 'kcalBarChart'", BarChart.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.meanHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTextView, "field 'meanHeartRateTextView'", TextView.class);
    target.meanHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTitleTextView, "field 'meanHeartRateTitleTextView'", TextView.class);
    target.minHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTextView, "field 'minHeartRateTextView'", TextView.class);
    target.minHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTitleTextView, "field 'minHeartRateTitleTextView'", TextView.class);
    target.maxHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTextView, "field 'maxHeartRateTextView'", TextView.class);
    target.maxHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTitleTextView, "field 'maxHeartRateTitleTextView'", TextView.class);
    target.heartRateLinearLayout = Utils.findRequiredViewAsType(source, R.id.heartRateLinearLayout, "field 'heartRateLinearLayout'", LinearLayout.class);
    target.unitTextView = Utils.findRequiredViewAsType(source, R.id.unitTextView, "field 'unitTextView'", TextView.class);
    target.minHeartRateLayout = Utils.findRequiredViewAsType(source, R.id.minHeartRateLayout, "field 'minHeartRateLayout'", LinearLayout.class);
    target.kcalRecyclerView = Utils.findRequiredViewAsType(source, R.id.kcalRecyclerView, "field 'kcalRecyclerView'", RecyclerView.class);
    target.moDateSelectView = Utils.findRequiredViewAsType(source, R.id.moDateSelectView, "field 'moDateSelectView'", MoDateSelectView.class);
  }

  /**
   * A subclass that overrides this must still call it. Clearing the fields keeps the fragment from
   * holding on to a view tree it no longer shows.
   */
  @Override
  @CallSuper
  public void unbind() {
    KcalMainFragment target = this.target;
    // A second call finds target already cleared and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets every field the constructor filled. A view added there needs a matching reset here.
    target.kcalBarChart = null;
    target.constraintLayout = null;
    target.dateTextView = null;
    target.meanHeartRateTextView = null;
    target.meanHeartRateTitleTextView = null;
    target.minHeartRateTextView = null;
    target.minHeartRateTitleTextView = null;
    target.maxHeartRateTextView = null;
    target.maxHeartRateTitleTextView = null;
    target.heartRateLinearLayout = null;
    target.unitTextView = null;
    target.minHeartRateLayout = null;
    target.kcalRecyclerView = null;
    target.moDateSelectView = null;
  }
}
