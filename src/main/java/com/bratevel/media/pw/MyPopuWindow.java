/*
 * PopupWindow whose dismiss only forwards to a callback, while superdismiss really closes it.
 */
package com.bratevel.media.pw;

import android.view.View;
import android.widget.PopupWindow;

public class MyPopuWindow extends PopupWindow {

	public MyPopuWindow(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
	}

	public IMyPopuWindow ipopw;

	// 拦截系统关闭,交给回调处理
	@Override
	public void dismiss() {
		// With no callback set, dismiss does nothing and the window stays open.
		if (ipopw != null) {
			ipopw.idismiss();
		}
	}

	public void superdismiss() {
		super.dismiss();
	}

	public void setIMyPopuWindow(IMyPopuWindow ipopw) {
		this.ipopw = ipopw;
	}

	public interface IMyPopuWindow {
		public void idismiss();
	}

}
