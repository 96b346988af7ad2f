/*
 * Connects the distance fragment to its layout: the constructor looks up fourteen views by id in
 * the inflated root and stores each one in a matching public field of the fragment, and unbind
 * nulls those same fields. The constructor runs once per inflated view and unbind runs once when
 * that view goes away. A repeat unbind throws.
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
 * While target is non-null the binding is live. unbind clears target before anything else.
 */
public class KmMainFragment_ViewBinding implements Unbinder {
  public KmMainFragment target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws IllegalStateException naming the
   * field when an id is missing from source or the view has another type, so a broken layout fails
   * at bind time.
   */
  @UiThread
  public KmMainFragment_ViewBinding(KmMainFragment target, View source) {
    this.target = target;

    target.kmBarChart = Utils.findRequiredViewAsType(source, R.id.kmBarChart, "field 'kmBarChart'", BarChart.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.meanHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTextView, "field 'meanHeartRateTextView'", TextView.class);
    target.meanHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTitleTextView, "field 'meanHeartRateTitleTextView'", TextView.class);
    target.minHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTitleTextView, "field 'minHeartRateTitleTextView'", TextView.class);
    // The heart-rate names are only the layout ids. KmMainFragment fills these views with its own
    // distance figures.
    target.heartRateLinearLayout = Utils.findRequiredViewAsType(source, R.id.heartRateLinearLayout, "field 'heartRateLinearLayout'", LinearLayout.class);
    target.unitTextView = Utils.findRequiredViewAsType(source, R.id.unitTextView, "field 'unitTextView'", TextView.class);
    target.kmRecyclerView = Utils.findRequiredViewAsType(source, R.id.kmRecyclerView, "field 'kmRecyclerView'", RecyclerView.class);
    target.minHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTextView, "field 'minHeartRateTextView'", TextView.class);
    target.minHeartRateLayout = Utils.findRequiredViewAsType(source, R.id.minHeartRateLayout, "field 'minHeartRateLayout'", LinearLayout.class);
    target.maxHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTextView, "field 'maxHeartRateTextView'", TextView.class);
    target.maxHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTitleTextView, "field 'maxHeartRateTitleTextView'", TextView.class);
    target.moDateSelectView = Utils.findRequiredViewAsType(source, R.id.moDateSelectView, "field 'moDateSelectView'", MoDateSelectView.class);
  }

  /**
   * An overriding subclass must call through. Without this reset, the fragment would keep
   * references to a destroyed view tree.
   */
  @Override
  @CallSuper
  public void unbind() {
    KmMainFragment target = this.target;
    // Guards against a second unbind. The binding is good for exactly one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each reset mirrors one lookup in the constructor. Keep the two lists in step when adding or
    // removing a view.
    target.kmBarChart = null;
    target.constraintLayout = null;
    target.dateTextView = null;
    target.meanHeartRateTextView = null;
    target.meanHeartRateTitleTextView = null;
    target.minHeartRateTitleTextView = null;
    target.heartRateLinearLayout = null;
    target.unitTextView = null;
    target.kmRecyclerView = null;
    target.minHeartRateTextView = null;
    target.minHeartRateLayout = null;
    target.maxHeartRateTextView = null;
    target.maxHeartRateTitleTextView = null;
    target.moDateSelectView = null;
  }
}
