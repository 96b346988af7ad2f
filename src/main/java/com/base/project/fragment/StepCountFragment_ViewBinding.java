/*
 * Connects StepCountFragment's annotated view fields to the views found in an inflated layout, and
 * routes clicks on the date and target texts to onViewClicked. The constructor looks up every view
 * by id, casts it to the field's type, and keeps the two clickable views so unbind can later
 * detach their listeners. unbind clears the fragment's view fields and listeners and may run only
 * once per binding.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.view.MoDateSelectView;
import com.github.mikephil.charting.charts.BarChart;

public class StepCountFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public StepCountFragment target;

    /**
     * Kept only so unbind can remove the listener set on the date text; aimsClickView serves the
     * same purpose for the target text.
     */
    public View dateClickView;
    public View aimsClickView;

    @UiThread
    public StepCountFragment_ViewBinding(final StepCountFragment target, View source) {
        this.target = target;

        target.kcalBarChart = Utils.findRequiredViewAsType(source, R.id.kcalBarChart, "field 'kcalBarChart'", BarChart.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        // The view is fetched once and then cast, because it serves both as a field and as a click
        // source.
        View view = Utils.findRequiredView(source, R.id.dateTextView, "field 'dateTextView' and method 'onViewClicked'");
        target.dateTextView = Utils.castView(view, R.id.dateTextView, "field 'dateTextView'", TextView.class);
        dateClickView = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession, so rapid taps
        // do not call onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.meanHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTextView, "field 'meanHeartRateTextView'", TextView.class);
        target.meanHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.meanHeartRateTitleTextView, "field 'meanHeartRateTitleTextView'", TextView.class);
        target.minHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTextView, "field 'minHeartRateTextView'", TextView.class);
        target.minHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.minHeartRateTitleTextView, "field 'minHeartRateTitleTextView'", TextView.class);
        target.maxHeartRateTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTextView, "field 'maxHeartRateTextView'", TextView.class);
        target.maxHeartRateTitleTextView = Utils.findRequiredViewAsType(source, R.id.maxHeartRateTitleTextView, "field 'maxHeartRateTitleTextView'", TextView.class);
        target.heartRateLinearLayout = Utils.findRequiredViewAsType(source, R.id.heartRateLinearLayout, "field 'heartRateLinearLayout'", LinearLayout.class);
        // Same pattern as the date text: one lookup serves the field, the stored click view and
        // the listener.
        View view2 = Utils.findRequiredView(source, R.id.aimsTextView, "field 'aimsTextView' and method 'onViewClicked'");
        target.aimsTextView = Utils.castView(view2, R.id.aimsTextView, "field 'aimsTextView'", TextView.class);
        aimsClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.minHeartRateLayout = Utils.findRequiredViewAsType(source, R.id.minHeartRateLayout, "field 'minHeartRateLayout'", LinearLayout.class);
        target.stepRecyclerView = Utils.findRequiredViewAsType(source, R.id.stepRecyclerView, "field 'stepRecyclerView'", RecyclerView.class);
        target.moDateSelectView = Utils.findRequiredViewAsType(source, R.id.moDateSelectView, "field 'moDateSelectView'", MoDateSelectView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StepCountFragment target = this.target;
        // A second call throws instead of silently doing nothing, because the first call already
        // set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the binding no longer refers to the fragment; the lines
        // below work through the local copy.
        this.target = null;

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
        target.aimsTextView = null;
        target.minHeartRateLayout = null;
        target.stepRecyclerView = null;
        target.moDateSelectView = null;

        // The listeners are removed so the views no longer hold references to this binding and,
        // through it, to the fragment.
        dateClickView.setOnClickListener(null);
        dateClickView = null;
        aimsClickView.setOnClickListener(null);
        aimsClickView = null;
    }
}
