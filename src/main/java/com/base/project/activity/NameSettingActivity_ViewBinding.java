/*
 * Wires NameSettingActivity's input field to an EditText looked up under a root view, which
 * defaults to the window's decor view, and unbind() removes that reference again. Construction
 * throws if the id is missing or the view is not an EditText.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.project.R;

public class NameSettingActivity_ViewBinding implements Unbinder {
  public NameSettingActivity target;

  @UiThread
  public NameSettingActivity_ViewBinding(NameSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameSettingActivity_ViewBinding(NameSettingActivity target, View source) {
    this.target = target;

    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_name_setting_input, "field 'mEtInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameSettingActivity target = this.target;
    // A second unbind() throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
  }
}
