/*
 * Binds the views of ForgetPasswordActivity to its fields, sends clicks on the get-code and change
 * views to onClickEvent, and undoes all of it in unbind. The constructor looks up each required
 * view by id and casts it to the field's type. It also keeps the two clickable views so unbind can
 * detach their listeners. unbind may run only once; a second call throws because the activity
 * reference is already null.
 */
package com.base.project.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.view.MineTextInputItemView;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  public ForgetPasswordActivity activity;

  public View getCodeView;

  public View changeView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity activity) {
    // Uses the window's decor view as the root for every view lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity activity, View source) {
    this.activity = activity;

    View view;
    activity.mTvPhone = Utils.findRequiredViewAsType(source, R.id.act_forget_pw_tv_phone, "field 'mTvPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_forget_pw_tv_get_code, "field 'mTvGetCode' and method 'onClickEvent'");
    activity.mTvGetCode = Utils.castView(view, R.id.act_forget_pw_tv_get_code, "field 'mTvGetCode'", TextView.class);
    getCodeView = view;
    // Rapid clicks are filtered by DebouncingOnClickListener before onClickEvent, which then
    // applies CallThrottle as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_forget_pw_tv_change, "field 'mTvChange' and method 'onClickEvent'");
    activity.mTvChange = Utils.castView(view, R.id.act_forget_pw_tv_change, "field 'mTvChange'", Button.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClickEvent(v);
      }
    });
    activity.mEtCode = Utils.findRequiredViewAsType(source, R.id.act_forget_pw_et_code, "field 'mEtCode'", MineTextInputItemView.class);
    activity.mEtNew = Utils.findRequiredViewAsType(source, R.id.act_forget_pw_et_new, "field 'mEtNew'", MineTextInputItemView.class);
    activity.mEtNewAgain = Utils.findRequiredViewAsType(source, R.id.act_forget_pw_et_new_origin, "field 'mEtNewAgain'", MineTextInputItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing the reference first makes any later unbind call fail the check above.
    this.activity = null;

    activity.mTvPhone = null;
    activity.mTvGetCode = null;
    activity.mTvChange = null;
    activity.mEtCode = null;
    activity.mEtNew = null;
    activity.mEtNewAgain = null;

    // Detaching the listeners drops their anonymous classes' hold on the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
