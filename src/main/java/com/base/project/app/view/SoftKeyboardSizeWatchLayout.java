/*
 * Detects the soft keyboard by watching every global layout pass and comparing the window's
 * visible display frame bottom with the first bottom it saw. After the first pass, each change in
 * that gap notifies the registered listeners. A positive height fires onKeyboardShown with the
 * height in pixels, and zero or less fires onKeyboardHidden. The constructor casts its context to
 * Activity, so this layout must be inflated with an Activity context.
 */
package com.base.project.app.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SoftKeyboardSizeWatchLayout extends RelativeLayout {

	/**
	 * -1 means no layout pass has happened yet, so the first pass only records a baseline and
	 * never notifies listeners.
	 */
	public int previousKeyboardHeight = -1;
	public int keyboardHeight = -1;
	/**
	 * 0 means no baseline has been captured yet; the first visible bottom becomes the
	 * keyboard-free bottom.
	 */
	public int fullScreenBottom = 0;
	public boolean keyboardShowing = false;
	public List<SoftKeyboardListener> listeners;
	public Context context;

	public SoftKeyboardSizeWatchLayout(Context paramContext, AttributeSet attrs) {
		super(paramContext, attrs);
		context = paramContext;
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						Rect localRect = new Rect();
						((Activity) context).getWindow()
								.getDecorView()
								.getWindowVisibleDisplayFrame(localRect);
						// the first visible bottom is taken as the bottom without keyboard
						if (fullScreenBottom == 0)
							fullScreenBottom = localRect.bottom;
						// Example: baseline bottom 1920 and current visible bottom 1100 give a
						// keyboard height of 820.
						keyboardHeight = (fullScreenBottom - localRect.bottom);
						// Listeners fire only when the height changes, so repeated layout passes
						// at the same height notify nobody.
						if ((previousKeyboardHeight != -1)
								&& (keyboardHeight != previousKeyboardHeight)) {
							if (keyboardHeight > 0) {
								keyboardShowing = true;
								if (listeners != null) {
									Iterator localIterator2 = listeners
											.iterator();
									while (localIterator2.hasNext())
										((SoftKeyboardListener) localIterator2
												.next())
												.onKeyboardShown(keyboardHeight);
								}
							} else {
								keyboardShowing = false;
								if (listeners != null) {
									Iterator localIterator1 = listeners
											.iterator();
									while (localIterator1.hasNext())
										((SoftKeyboardListener) localIterator1
												.next()).onKeyboardHidden();
								}
							}
						}
						previousKeyboardHeight = keyboardHeight;
					}
				});
	}

	public boolean isKeyboardShowing() {
		return keyboardShowing;
	}

	public void addOnSoftKeyboardListener(
			SoftKeyboardListener paramSoftKeyboardListener) {
		// The list is created on first registration, and duplicates are kept, so a listener added
		// twice is called twice.
		if (listeners == null)
			listeners = new ArrayList();
		listeners.add(paramSoftKeyboardListener);
	}

	public static abstract interface SoftKeyboardListener {
		public abstract void onKeyboardShown(int paramInt);

		public abstract void onKeyboardHidden();
	}
}
