/*
 * A Dialog whose show and dismiss do nothing when ContextUtils reports the stored context invalid,
 * and which catches and prints any exception from the framework call instead of throwing it.
 */
package com.base.project.app.base.dialog;

import android.app.Dialog;
import android.content.Context;

import app.filecache.ContextUtils;

public class BaseSafeDialog extends Dialog {
	/**
	 * Kept for the validity check in show and dismiss.
	 */
	public Context context;

	public BaseSafeDialog(Context context) {
		super(context);
		this.context = context;
	}

	public BaseSafeDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	public void dismiss() {
		if(!ContextUtils.isContextValid(context)) return;
		try {
			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void show() {
		if(!ContextUtils.isContextValid(context)) return;
		try {
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
