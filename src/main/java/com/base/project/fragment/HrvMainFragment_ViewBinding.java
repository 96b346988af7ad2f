/*
 * Connects the HRV fragment's annotated view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each bound id inside the given root view and assigns
 * it to the matching public field. unbind reverses that by nulling every one of those fields. A
 * binder serves one binding: after unbind it holds no target, and calling unbind again throws.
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
import com.github.mikephil.charting.charts.LineChart;

public class HrvMainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated call is
   * detected.
   */
  public HrvMainFragment target;

  @UiThread
  public HrvMainFragment_ViewBinding(HrvMainFragment target, View source) {
    this.target = target;

    target.hrvLineChart = Utils.findRequiredViewAsType(source, R.id.hrvLineChart, "field 'hrvLineChart'", LineChart.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.meanHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTextView, "field 'meanHeartRateTextView'", TextView.class);
    target.meanHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTitleTextView, "field 'meanHeartRateTitleTextView'", TextView.class);
    target.minHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTextView, "field 'minHeartRateTextView'", TextView.class);
    target.minHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTitleTextView, "field 'minHeartRateTitleTextView'", TextView.class);
    target.maxHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTextView, "field 'maxHeartRateTextView'", TextView.class);
    target.maxHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTitleTextView, "field 'maxHeartRateTitleTextView'", TextView.class);
    target.heartRateLinearLayout = Utils.findRequiredViewAsType(source, R.id.heartRateLinearLayout, "field 'heartRateLinearLayout'", LinearLayout.class);
    target.moDateSelectView = Utils.findRequiredViewAsType(source, R.id.moDateSelectView, "field 'moDateSelectView'", MoDateSelectView.class);
    target.introTitleTextView = Utils.findRequiredViewAsType(source, R.id.introTitleTextView, "field 'introTitleTextView'", TextView.class);
    target.introTextView = Utils.findRequiredViewAsType(source, R.id.introTextView, "field 'introTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and this field is cleared before the fragment's fields are nulled, so a
    // second call finds null and throws instead of clearing twice.
    HrvMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer references views of the torn-down layout, and any use of
    // these fields sees null.
    target.hrvLineChart = null;
    target.constraintLayout = null;
    target.dateTextView = null;
    target.meanHeartRateTextView = null;
    target.meanHeartRateTitleTextView = null;
    target.minHeartRateTextView = null;
    target.minHeartRateTitleTextView = null;
    target.maxHeartRateTextView = null;
    target.maxHeartRateTitleTextView = null;
    target.heartRateLinearLayout = null;
    target.moDateSelectView = null;
    target.introTitleTextView = null;
    target.introTextView = null;
  }
}
