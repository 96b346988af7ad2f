/*
 * Attaches a BodyTemMainFragment's view fields to the views under a given root view and later
 * detaches them. The constructor looks up each field's id under source and assigns the result
 * straight into the target's public fields, so the fragment can only use them after this
 * constructor has run. unbind reverses this by nulling every field and dropping the target, so it
 * can succeed only once per binding. Both steps work only on fields this class writes; the
 * fragment itself never calls the lookups.
 */
package com.base.project.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class BodyTemMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the binding as already cleared.
   */
  public BodyTemMainFragment target;

  @UiThread
  public BodyTemMainFragment_ViewBinding(BodyTemMainFragment target, View source) {
    // Kept so unbind can clear the same instance that was filled here.
    this.target = target;

    // ButterKnife's required lookup searches source for the id and throws if the view is absent or
    // not of the given class; the quoted text names the field in that error message.
    target.bodyTemLineChart = Utils.findRequiredViewAsType(source, R.id.bodyTemLineChart, "field 'bodyTemLineChart'", LineChart.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.meanHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTextView, "field 'meanHeartRateTextView'", TextView.class);
    target.meanHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTitleTextView, "field 'meanHeartRateTitleTextView'", TextView.class);
    target.minHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTextView, "field 'minHeartRateTextView'", TextView.class);
    target.minHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTitleTextView, "field 'minHeartRateTitleTextView'", TextView.class);
    target.maxHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTextView, "field 'maxHeartRateTextView'", TextView.class);
    target.maxHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTitleTextView, "field 'maxHeartRateTitleTextView'", TextView.class);
    target.heartRateLinearLayout = Utils.findRequiredViewAsType(source, R.id.heartRateLinearLayout, "field 'heartRateLinearLayout'", LinearLayout.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // These five fields are assigned as plain View with no cast, so any view type at these ids is
    // accepted.
    target.meanHeartRateLayout = Utils.findRequiredView(source, R.id.meanHeartRateLayout, "field 'meanHeartRateLayout'");
    target.minHeartRateLayout = Utils.findRequiredView(source, R.id.minHeartRateLayout, "field 'minHeartRateLayout'");
    target.maxHeartRateLayout = Utils.findRequiredView(source, R.id.maxHeartRateLayout, "field 'maxHeartRateLayout'");
    target.meanHeartRateLine = Utils.findRequiredView(source, R.id.meanHeartRateLine, "field 'meanHeartRateLine'");
    target.minHeartRateLine = Utils.findRequiredView(source, R.id.minHeartRateLine, "field 'minHeartRateLine'");
    target.moDateSelectView = Utils.findRequiredViewAsType(source, R.id.moDateSelectView, "field 'moDateSelectView'", MoDateSelectView.class);
    target.unitTextView = Utils.findRequiredViewAsType(source, R.id.unitTextView, "field 'unitTextView'", TextView.class);
    target.bodytempRecyclerView = Utils.findRequiredViewAsType(source, R.id.bodytempRecyclerView, "field 'bodytempRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any clearing, so a second unbind hits the
    // null check and throws instead of running again.
    BodyTemMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment holds no references to the views found in the constructor.
    target.bodyTemLineChart = null;
    target.constraintLayout = null;
    target.dateTextView = null;
    target.meanHeartRateTextView = null;
    target.meanHeartRateTitleTextView = null;
    target.minHeartRateTextView = null;
    target.minHeartRateTitleTextView = null;
    target.maxHeartRateTextView = null;
    target.maxHeartRateTitleTextView = null;
    target.heartRateLinearLayout = null;
    target.textView4 = null;
    target.imageView = null;
    target.meanHeartRateLayout = null;
    target.minHeartRateLayout = null;
    target.maxHeartRateLayout = null;
    target.meanHeartRateLine = null;
    target.minHeartRateLine = null;
    target.moDateSelectView = null;
    target.unitTextView = null;
    target.bodytempRecyclerView = null;
  }
}
