/*
 * Connects the fragment's view fields to the views in its inflated layout and clears them again.
 * The constructor looks up each id under the given root view, checks its type and stores it on the
 * target. unbind drops the target and sets each of those fields back to null. One instance serves
 * one binding, so a second unbind fails.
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
import com.github.mikephil.charting.charts.LineChart;

public class HeartRateMainFragment_ViewBinding implements Unbinder {
  public HeartRateMainFragment target;

  @UiThread
  public HeartRateMainFragment_ViewBinding(HeartRateMainFragment target, View source) {
    this.target = target;

    // Each lookup is required: Utils.findRequiredViewAsType fails, naming the quoted field, if the
    // id is missing or the view has another type.
    target.heartRateLineChart = Utils.findRequiredViewAsType(source, R.id.heartRateLineChart, "field 'heartRateLineChart'", LineChart.class);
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
    target.textView5 = Utils.findRequiredViewAsType(source, R.id.textView5, "field 'textView5'", TextView.class);
    target.textView6 = Utils.findRequiredViewAsType(source, R.id.textView6, "field 'textView6'", TextView.class);
    target.textView7 = Utils.findRequiredViewAsType(source, R.id.textView7, "field 'textView7'", TextView.class);
    target.heartRateRecyclerView = Utils.findRequiredViewAsType(source, R.id.heartRateRecyclerView, "field 'heartRateRecyclerView'", RecyclerView.class);
    target.textView8 = Utils.findRequiredViewAsType(source, R.id.textView8, "field 'textView8'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateMainFragment target = this.target;
    // target also serves as the bound flag: null means unbind already ran, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this instance no longer holds the fragment
    // even while the fields are being reset.
    this.target = null;

    // After this the fragment's view fields are null, so they must not be used until a new binding
    // is made.
    target.heartRateLineChart = null;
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
    target.textView5 = null;
    target.textView6 = null;
    target.textView7 = null;
    target.heartRateRecyclerView = null;
    target.textView8 = null;
  }
}
