/*
 * Resolves the views of ExcerciseIntensityMainFragment's layout into its public fields and
 * releases them again. The constructor runs on the UI thread with the fragment's root view and
 * fetches each id through Butter Knife's Utils. A missing id or a view of another class makes it
 * throw an IllegalStateException whose message names the field. unbind nulls the same seventeen
 * fields and forgets the fragment, and a second unbind throws.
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

public class ExcerciseIntensityMainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which checks it to detect a repeat call.
   */
  public ExcerciseIntensityMainFragment fragment;

  @UiThread
  public ExcerciseIntensityMainFragment_ViewBinding(ExcerciseIntensityMainFragment fragment, View view) {
    this.fragment = fragment;
    fragment.edBarChart = Utils.findRequiredViewAsType(view, R.id.edBarChart, "field 'edBarChart'", BarChart.class);
    fragment.constraintLayout = Utils.findRequiredViewAsType(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    fragment.dateTextView = Utils.findRequiredViewAsType(view, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    // Layout and divider views are fetched untyped, matching their View fields.
    fragment.meanIntensityLayout = Utils.findRequiredView(view, R.id.meanIntensityLayout, "field 'meanIntensityLayout'");
    fragment.meanIntensityTextView = Utils.findRequiredViewAsType(view, R.id.meanIntensityTextView, "field 'meanIntensityTextView'", TextView.class);
    fragment.meanIntensityTitleTextView = Utils.findRequiredViewAsType(view, R.id.meanIntensityTitleTextView, "field 'meanIntensityTitleTextView'", TextView.class);
    fragment.meanIntensityLineView = Utils.findRequiredView(view, R.id.meanIntensityLineView, "field 'meanIntensityLineView'");
    fragment.minIntensityLayout = Utils.findRequiredView(view, R.id.minIntensityLayout, "field 'minIntensityLayout'");
    fragment.minIntensityTextView = Utils.findRequiredViewAsType(view, R.id.minIntensityTextView, "field 'minIntensityTextView'", TextView.class);
    fragment.minIntensityTitleTextView = Utils.findRequiredViewAsType(view, R.id.minIntensityTitleTextView, "field 'minIntensityTitleTextView'", TextView.class);
    fragment.minIntensityLineView = Utils.findRequiredView(view, R.id.minIntensityLineView, "field 'minIntensityLineView'");
    fragment.maxIntensityLayout = Utils.findRequiredView(view, R.id.maxIntensityLayout, "field 'maxIntensityLayout'");
    fragment.maxIntensityTextView = Utils.findRequiredViewAsType(view, R.id.maxIntensityTextView, "field 'maxIntensityTextView'", TextView.class);
    fragment.maxIntensityTitleTextView = Utils.findRequiredViewAsType(view, R.id.maxIntensityTitleTextView, "field 'maxIntensityTitleTextView'", TextView.class);
    fragment.heartRateLinearLayout = Utils.findRequiredViewAsType(view, R.id.heartRateLinearLayout, "field 'heartRateLinearLayout'", LinearLayout.class);
    // showDetail sets this view's layout manager and adapter without a null check, so it must be
    // present in the layout.
    fragment.EIMREcyclerView = Utils.findRequiredViewAsType(view, R.id.EIMREcyclerView, "field 'EIMREcyclerView'", RecyclerView.class);
    // initView calls methods on this view without a null check.
    fragment.moDateSelectView = Utils.findRequiredViewAsType(view, R.id.moDateSelectView, "field 'moDateSelectView'", MoDateSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcerciseIntensityMainFragment fragment = this.fragment;
    // Guards against a double unbind.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so this object stops referencing the fragment.
    this.fragment = null;

    fragment.edBarChart = null;
    fragment.constraintLayout = null;
    fragment.dateTextView = null;
    fragment.meanIntensityLayout = null;
    fragment.meanIntensityTextView = null;
    fragment.meanIntensityTitleTextView = null;
    fragment.meanIntensityLineView = null;
    fragment.minIntensityLayout = null;
    fragment.minIntensityTextView = null;
    fragment.minIntensityTitleTextView = null;
    fragment.minIntensityLineView = null;
    fragment.maxIntensityLayout = null;
    fragment.maxIntensityTextView = null;
    fragment.maxIntensityTitleTextView = null;
    fragment.heartRateLinearLayout = null;
    fragment.EIMREcyclerView = null;
    fragment.moDateSelectView = null;
  }
}
