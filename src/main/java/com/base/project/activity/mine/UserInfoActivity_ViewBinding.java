/*
 * Binds the user-info screen's views to fields of UserInfoActivity and routes their clicks back to
 * it, then undoes both on unbind. The constructor looks up eleven views by id, stores each in the
 * activity's field, keeps its own reference to the same view and attaches a debouncing click
 * listener. Ten of those listeners call onClickEvent with the clicked view, and the last one calls
 * bind. unbind may run only once, after construction: it clears the activity's fields, then
 * detaches every listener it added.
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
import com.base.project.app.view.MineTextInfoItemView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind and is null afterwards, which is how a second unbind
     * call is detected.
     */
    public UserInfoActivity activity;
    /**
     * Each view field keeps the looked-up view so unbind can remove the click listener it was
     * given; the activity's own fields are cleared separately.
     */
    public View exitView;
    public View iconView;
    public View nameView;
    public View idView;
    public View sexyView;
    public View birthdayView;
    public View localView;
    public View heightView;
    public View weightView;
    public View bmiView;
    public View bindView;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.activity = target;

        // findRequiredView throws if the id is absent from the hierarchy, naming the field and
        // method in the message; castView then checks the view is a TextView before assigning it.
        View view = Utils.findRequiredView(source, R.id.act_user_info_tv_exit, "field 'mTvExit' and method 'onClickEvent'");
        target.mTvExit = Utils.castView(view, R.id.act_user_info_tv_exit, "field 'mTvExit'", TextView.class);
        exitView = view;
        // The debouncing listener filters rapid repeat clicks, and passing the view to
        // onClickEvent lets the activity tell which of the ten items was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_user_info_icon, "field 'mItemIcon' and method 'onClickEvent'");
        // The info rows must be MineTextInfoItemView, so a layout entry of another type fails the
        // cast here.
        target.mItemIcon = Utils.castView(view, R.id.act_user_info_icon, "field 'mItemIcon'", MineTextInfoItemView.class);
        iconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_user_info_name, "field 'mItemName' and method 'onClickEvent'");
        target.mItemName = Utils.castView(view, R.id.act_user_info_name, "field 'mItemName'", MineTextInfoItemView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_user_info_id, "field 'mItemID' and method 'onClickEvent'");
        target.mItemID = Utils.castView(view, R.id.act_user_info_id, "field 'mItemID'", MineTextInfoItemView.class);
        idView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_user_info_sexy, "field 'mItemSexy' and method 'onClickEvent'");
        target.mItemSexy = Utils.castView(view, R.id.act_user_info_sexy, "field 'mItemSexy'", MineTextInfoItemView.class);
        sexyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_user_info_birthday, "field 'mItemBirthday' and method 'onClickEvent'");
        target.mItemBirthday = Utils.castView(view, R.id.act_user_info_birthday, "field 'mItemBirthday'", MineTextInfoItemView.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_user_info_local, "field 'mItemLocal' and method 'onClickEvent'");
        target.mItemLocal = Utils.castView(view, R.id.act_user_info_local, "field 'mItemLocal'", MineTextInfoItemView.class);
        localView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_user_info_height, "field 'mItemHeight' and method 'onClickEvent'");
        target.mItemHeight = Utils.castView(view, R.id.act_user_info_height, "field 'mItemHeight'", MineTextInfoItemView.class);
        heightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_user_info_weight, "field 'mItemWeight' and method 'onClickEvent'");
        target.mItemWeight = Utils.castView(view, R.id.act_user_info_weight, "field 'mItemWeight'", MineTextInfoItemView.class);
        weightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_user_info_bmi, "field 'mItemBMI' and method 'onClickEvent'");
        target.mItemBMI = Utils.castView(view, R.id.act_user_info_bmi, "field 'mItemBMI'", MineTextInfoItemView.class);
        bmiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEvent(v);
            }
        });

        // The bind text is the one view whose click goes to bind() instead of onClickEvent, and
        // the view itself is not passed on.
        view = Utils.findRequiredView(source, R.id.act_user_info_tv_bind, "field 'mTvBind' and method 'bind'");
        target.mTvBind = Utils.castView(view, R.id.act_user_info_tv_bind, "field 'mTvBind'", TextView.class);
        bindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bind();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = activity;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the guard above trips for any later call even if a step
        // below throws.
        activity = null;

        // Dropping the activity's references lets the views be released with it; code touching
        // these fields after unbind gets null.
        target.mTvExit = null;
        target.mItemIcon = null;
        target.mItemName = null;
        target.mItemID = null;
        target.mItemSexy = null;
        target.mItemBirthday = null;
        target.mItemLocal = null;
        target.mItemHeight = null;
        target.mItemWeight = null;
        target.mItemBMI = null;
        target.mTvBind = null;

        // Each stored view loses its listener, which otherwise keeps a reference to the target
        // through the anonymous class.
        exitView.setOnClickListener(null);
        exitView = null;
        iconView.setOnClickListener(null);
        iconView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        idView.setOnClickListener(null);
        idView = null;
        sexyView.setOnClickListener(null);
        sexyView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        localView.setOnClickListener(null);
        localView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        weightView.setOnClickListener(null);
        weightView = null;
        bmiView.setOnClickListener(null);
        bmiView = null;
        bindView.setOnClickListener(null);
        bindView = null;
    }
}
