/*
 * ButterKnife binding that finds the required list view by id and stores it in mLvList. When only
 * the activity is given, it searches from the window's decor view. unbind clears both the field
 * and the target, and a second call throws IllegalStateException.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public class AlarmActivity_ViewBinding implements Unbinder {
    public AlarmActivity target;

    @UiThread
    public AlarmActivity_ViewBinding(AlarmActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlarmActivity_ViewBinding(AlarmActivity target, View source) {
        this.target = target;

        target.mLvList = Utils.findRequiredViewAsType(source, R.id.lv_alarm_list, "field 'mLvList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlarmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvList = null;
    }
}
