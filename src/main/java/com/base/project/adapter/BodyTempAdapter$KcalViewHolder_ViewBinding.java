/*
 * Binds the time and value TextViews of a BodyTempAdapter row holder and clears them again on
 * unbind.
 */
package com.base.project.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public class BodyTempAdapter$KcalViewHolder_ViewBinding implements Unbinder {
    public BodyTempAdapter.KcalViewHolder holder;

    @UiThread
    public BodyTempAdapter$KcalViewHolder_ViewBinding(BodyTempAdapter.KcalViewHolder target, View source) {
        this.holder = target;

        // Both lookups throw if the row layout lacks either id or the view there is not a
        // TextView.
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
        target.kcalNumTextView = Utils.findRequiredViewAsType(source, R.id.kcalNumTextView, "field 'kcalNumTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BodyTempAdapter.KcalViewHolder target = this.holder;
        // A second unbind throws; the holder reference is dropped before its fields are cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;

            target.timeTextView = null;
            target.kcalNumTextView = null;
        }
    }
}
