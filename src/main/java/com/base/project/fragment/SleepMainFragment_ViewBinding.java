/*
 * Connects SleepMainFragment's view fields to the views of an inflated layout, in the ButterKnife
 * Unbinder style. The constructor looks up each view by its id in source and assigns it to the
 * matching field on the fragment. unbind reverses this by setting every one of those fields to
 * null. It can be called once, and a second call throws.
 */
package com.base.project.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.CombinedChart;

public class SleepMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value means the bindings are already cleared.
   */
  public SleepMainFragment target;

  @UiThread
  public SleepMainFragment_ViewBinding(SleepMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, and
    // the quoted field description is used in that error message.
    target.sleepChart = Utils.findRequiredViewAsType(source, R.id.sleepChart, "field 'sleepChart'", CombinedChart.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.unitTextView = Utils.findRequiredViewAsType(source, R.id.unitTextView, "field 'unitTextView'", TextView.class);
    target.meanHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTextView, "field 'meanHeartRateTextView'", TextView.class);
    target.meanHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTitleTextView, "field 'meanHeartRateTitleTextView'", TextView.class);
    target.minHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTextView, "field 'minHeartRateTextView'", TextView.class);
    target.minHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTitleTextView, "field 'minHeartRateTitleTextView'", TextView.class);
    target.maxHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTextView, "field 'maxHeartRateTextView'", TextView.class);
    target.maxHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTitleTextView, "field 'maxHeartRateTitleTextView'", TextView.class);
    target.heartRateLinearLayout = Utils.findRequiredViewAsType(source, R.id.heartRateLinearLayout, "field 'heartRateLinearLayout'", LinearLayout.class);
    target.moDateSelectView = Utils.findRequiredViewAsType(source, R.id.moDateSelectView, "field 'moDateSelectView'", MoDateSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepMainFragment target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of a fragment this
    // binding no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call hits the guard above.
    this.target = null;

    // Nulling each field stops the fragment from holding views after its layout is gone, and any
    // later use of them fails at once.
    target.sleepChart = null;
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
    target.moDateSelectView = null;
  }
}
