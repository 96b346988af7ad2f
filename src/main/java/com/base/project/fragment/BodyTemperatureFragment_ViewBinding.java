/*
 * Attaches BodyTemperatureFragment's chart, text and button fields to its layout and routes two
 * clicks to its handlers. The clickable views are also kept in this class so unbind can remove
 * their listeners after nulling the fragment's fields. Clicks go through ButterKnife's
 * DebouncingOnClickListener, which ignores a click that follows another too quickly.
 */
package com.base.project.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.github.mikephil.charting.charts.LineChart;

public class BodyTemperatureFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  public BodyTemperatureFragment target;

  /**
   * Kept only so unbind can remove the listener set on the test button.
   */
  public View testButtonView;

  public View detailView;

  @UiThread
  public BodyTemperatureFragment_ViewBinding(final BodyTemperatureFragment target, View source) {
    this.target = target;

    target.bodyTemLineChart = Utils.findRequiredViewAsType(source, R.id.bodyTemLineChart, "field 'bodyTemLineChart'", LineChart.class);
    target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.heartRateCountTextView, "field 'mTvTemperature'", TextView.class);
    // One lookup serves both the mBtnTest field and the onTestClick handler, so the error text
    // names both.
    View view = Utils.findRequiredView(source, R.id.testButton, "field 'mBtnTest' and method 'onTestClick'");
    target.mBtnTest = Utils.castView(view, R.id.testButton, "field 'mBtnTest'", Button.class);
    testButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTestClick();
      }
    });
    // The detail image gets a click handler but no field in the fragment.
    view = Utils.findRequiredView(source, R.id.detailImageView, "method 'onViewClicked'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyTemperatureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bodyTemLineChart = null;
    target.mTvTemperature = null;
    target.mBtnTest = null;

    // Removing the listeners stops these views from calling back into the fragment after unbind.
    testButtonView.setOnClickListener(null);
    testButtonView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
