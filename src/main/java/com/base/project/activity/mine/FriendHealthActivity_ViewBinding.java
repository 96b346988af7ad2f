/*
 * Links FriendHealthActivity's five bound view fields to views found by id under a root view, and
 * sends clicks on the sport entry to onSportClick through a debouncing listener. unbind undoes
 * both and releases the held target and the click view. It can run only once per binding.
 */
package com.base.project.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.github.mikephil.charting.charts.LineChart;

public class FriendHealthActivity_ViewBinding implements Unbinder {
  public FriendHealthActivity target;

  public View viewHealthSport;

  @UiThread
  public FriendHealthActivity_ViewBinding(FriendHealthActivity target) {
    // Uses the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendHealthActivity_ViewBinding(final FriendHealthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_health_explain, "field 'mTvExplain'", TextView.class);
    target.mViewWeek = Utils.findRequiredViewAsType(source, R.id.ll_health_week, "field 'mViewWeek'", LinearLayout.class);
    target.mChartHeart = Utils.findRequiredViewAsType(source, R.id.char_health_heart, "field 'mChartHeart'", LineChart.class);
    target.mChartTemperature = Utils.findRequiredViewAsType(source, R.id.char_health_temperature, "field 'mChartTemperature'", LineChart.class);
    target.mChartHrv = Utils.findRequiredViewAsType(source, R.id.char_health_hrv, "field 'mChartHrv'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_health_sport, "method 'onSportClick'");
    viewHealthSport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendHealthActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExplain = null;
    target.mViewWeek = null;
    target.mChartHeart = null;
    target.mChartTemperature = null;
    target.mChartHrv = null;

    // Detaching the listener removes the view's path back to the activity through target.
    viewHealthSport.setOnClickListener(null);
    viewHealthSport = null;
  }
}
