/*
 * Copies view references from an inflated layout into the public view fields of
 * ExcerciseDurationMainFragment and later clears them. The constructor runs on the UI thread with
 * the fragment's root view and resolves each id through Butter Knife's Utils. Utils throws an
 * IllegalStateException naming the field when a required view is absent or of the wrong class.
 * unbind is the only way back: it nulls every field the constructor set and drops the fragment
 * reference, so each instance serves one view lifetime.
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

public class ExcerciseDurationMainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * released.
   */
  public ExcerciseDurationMainFragment fragment;

  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here rather than
   * leaving a null field for later code to hit.
   */
  @UiThread
  public ExcerciseDurationMainFragment_ViewBinding(ExcerciseDurationMainFragment fragment, View view) {
    this.fragment = fragment;
    fragment.edBarChart = Utils.findRequiredViewAsType(view, R.id.edBarChart, "field 'edBarChart'", BarChart.class);
    fragment.constraintLayout = Utils.findRequiredViewAsType(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    fragment.dateTextView = Utils.findRequiredViewAsType(view, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    fragment.meanHeartRateTextView = Utils.findRequiredViewAsType(view, R.id.meanHeartRateTextView, "field 'meanHeartRateTextView'", TextView.class);
    fragment.meanHeartRateTitleTextView = Utils.findRequiredViewAsType(view, R.id.meanHeartRateTitleTextView, "field 'meanHeartRateTitleTextView'", TextView.class);
    fragment.minHeartRateTextView = Utils.findRequiredViewAsType(view, R.id.minHeartRateTextView, "field 'minHeartRateTextView'", TextView.class);
    fragment.minHeartRateTitleTextView = Utils.findRequiredViewAsType(view, R.id.minHeartRateTitleTextView, "field 'minHeartRateTitleTextView'", TextView.class);
    fragment.maxHeartRateTextView = Utils.findRequiredViewAsType(view, R.id.maxHeartRateTextView, "field 'maxHeartRateTextView'", TextView.class);
    fragment.maxHeartRateTitleTextView = Utils.findRequiredViewAsType(view, R.id.maxHeartRateTitleTextView, "field 'maxHeartRateTitleTextView'", TextView.class);
    fragment.heartRateLinearLayout = Utils.findRequiredViewAsType(view, R.id.heartRateLinearLayout, "field 'heartRateLinearLayout'", LinearLayout.class);
    // These five are fetched as plain View to match their field types, so no class check happens
    // for them.
    fragment.meanHeartRateLayout = Utils.findRequiredView(view, R.id.meanHeartRateLayout, "field 'meanHeartRateLayout'");
    fragment.minHeartRateLayout = Utils.findRequiredView(view, R.id.minHeartRateLayout, "field 'minHeartRateLayout'");
    fragment.maxHeartRateLayout = Utils.findRequiredView(view, R.id.maxHeartRateLayout, "field 'maxHeartRateLayout'");
    fragment.meanHeartRateLine = Utils.findRequiredView(view, R.id.meanHeartRateLine, "field 'meanHeartRateLine'");
    fragment.minHeartRateLine = Utils.findRequiredView(view, R.id.minHeartRateLine, "field 'minHeartRateLine'");
    fragment.moDateSelectView = Utils.findRequiredViewAsType(view, R.id.moDateSelectView, "field 'moDateSelectView'", MoDateSelectView.class);
    fragment.kcalRecyclerView = Utils.findRequiredViewAsType(view, R.id.kcalRecyclerView, "field 'kcalRecyclerView'", RecyclerView.class);
    fragment.unitTextView = Utils.findRequiredViewAsType(view, R.id.unitTextView, "field 'unitTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcerciseDurationMainFragment fragment = this.fragment;
    // A second unbind on the same object lands here and throws instead of doing nothing.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are nulled, so this binding no longer keeps the
    // fragment reachable.
    this.fragment = null;

    fragment.edBarChart = null;
    fragment.constraintLayout = null;
    fragment.dateTextView = null;
    fragment.meanHeartRateTextView = null;
    fragment.meanHeartRateTitleTextView = null;
    fragment.minHeartRateTextView = null;
    fragment.minHeartRateTitleTextView = null;
    fragment.maxHeartRateTextView = null;
    fragment.maxHeartRateTitleTextView = null;
    fragment.heartRateLinearLayout = null;
    fragment.meanHeartRateLayout = null;
    fragment.minHeartRateLayout = null;
    fragment.maxHeartRateLayout = null;
    fragment.meanHeartRateLine = null;
    fragment.minHeartRateLine = null;
    fragment.moDateSelectView = null;
    fragment.kcalRecyclerView = null;
    fragment.unitTextView = null;
  }
}
