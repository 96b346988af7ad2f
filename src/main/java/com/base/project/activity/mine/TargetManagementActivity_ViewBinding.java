/*
 * Connects TargetManagementActivity to its layout: the constructor finds the root, step, hour and
 * minute views by id inside the source view, assigns them to the activity's fields, and attaches
 * debounced click listeners that call onStepClick and onTimeClick. The one-argument constructor
 * searches the window's decor view. unbind undoes this once, clearing the fields and listeners; a
 * second call throws IllegalStateException.
 */
package com.base.project.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.base.view.BaseToolbarLinearLayout;

/**
 * 目标管理的ViewBinding生成类
 */
public class TargetManagementActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeat call.
     */
    public TargetManagementActivity target;
    /**
     * Kept so unbind can remove the listeners from the same views they were set on.
     */
    public View stepView;
    public View timeView;

    @UiThread
    public TargetManagementActivity_ViewBinding(TargetManagementActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public TargetManagementActivity_ViewBinding(final TargetManagementActivity target, View source) {
        this.target = target;

        // The findRequired helpers throw when the id is not found, using the description string in
        // the message.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.view_target_root, "field 'mRootView'", BaseToolbarLinearLayout.class);
        // One view serves as both field and click target, which is why its description names both.
        View step = Utils.findRequiredView(source, R.id.tv_target_step, "field 'mTvStep' and method 'onStepClick'");
        target.mTvStep = Utils.castView(step, R.id.tv_target_step, "field 'mTvStep'", TextView.class);
        stepView = step;
        step.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStepClick();
            }
        });
        target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_target_hour, "field 'mTvHour'", TextView.class);
        target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_target_minute, "field 'mTvMinute'", TextView.class);
        // No field holds this row; it is only a click target that opens the time picker.
        View time = Utils.findRequiredView(source, R.id.ll_target_time, "method 'onTimeClick'");
        timeView = time;
        time.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TargetManagementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else makes any later unbind call throw above.
        this.target = null;

        target.mRootView = null;
        target.mTvStep = null;
        target.mTvHour = null;
        target.mTvMinute = null;

        // Removing the listeners drops the references to the activity held by the anonymous
        // listener objects.
        stepView.setOnClickListener(null);
        stepView = null;
        timeView.setOnClickListener(null);
        timeView = null;
    }
}
