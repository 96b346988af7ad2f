/*
 * Shows a full-screen popup whose main panel slides in from one measured panel height above its
 * resting place while the background fades in, and reverses both on close. setView measures the
 * panel, wires the background tap and builds a MyPopuWindow whose dismiss requests route back into
 * hidePw, so system dismissals also animate. hidePw plays the exit animations and only calls
 * dismiss when the last one ends, while hidePw1 closes at once with no animation. The optional
 * ICustomPopuWindow is told when the enter and exit animations start and when the exit ends.
 */
package com.bratevel.media.pw;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;

import com.bratevel.media.pw.MyPopuWindow.IMyPopuWindow;

/**
 * 自定义popuwindow
 */
public class CustomPopuWindow1 {
	public View mainView;
	public View invalidBg;
	public MyPopuWindow popw;
	public ICustomPopuWindow icustom;
	/**
	 * When false, the background gets no fade and the exit finishes on the panel slide instead.
	 */
	public boolean isShowAnim = true;
	/**
	 * Measured panel height in pixels, used as the slide distance; with 0 the slide has no
	 * distance.
	 */
	public int height = 0;

	public void setICustomPopuWindow(ICustomPopuWindow icustom) {
		this.icustom = icustom;
	}

	/**
	 * startSAnim fires when the enter slide starts, startEanim when the exit's final animation
	 * starts, and EndEanim after dismissal.
	 */
	public interface ICustomPopuWindow {
		public void startSAnim();

		public void startEanim();

		public void EndEanim();
	}

	public CustomPopuWindow1(View v, View invalidBg, View main, boolean canAllowClose, boolean isShowAnim) {
		this.isShowAnim = isShowAnim;
		setView(v, invalidBg, main, canAllowClose);
	}

	public CustomPopuWindow1(View v, View invalidBg, View main, boolean isShowAnim) {
		this.isShowAnim = isShowAnim;
		setView(v, invalidBg, main, true);
	}

	/**
	 * Does nothing if already showing, so repeated calls don't restart the enter animation.
	 */
	public void showPw(View vv) {
		if (!popw.isShowing()) {
			popw.showAsDropDown(vv);
			startAnim(mainView, invalidBg);
		}
	}

	private void setView(View v, View invalidBg, View main, boolean canAllowClose) {
		this.invalidBg = invalidBg;
		this.mainView = main;
		// Measured once here, so later content changes to the panel don't update the slide
		// distance.
		height = getViewHeight(mainView);
		// Requires the panel to have a background drawable; alpha 150 of 255 makes it partly
		// translucent.
		this.mainView.getBackground().setAlpha(150);
		if(canAllowClose){
			this.invalidBg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					hidePw();
				}
			});
		}
		// 拦截主视图点击,避免穿透
		this.mainView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		if (popw == null) {
			popw = new MyPopuWindow(v, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			popw.setOutsideTouchable(canAllowClose);
			if(canAllowClose){
				popw.setBackgroundDrawable(new BitmapDrawable(v.getResources()));
			}
			// Any dismiss request on the popup, such as an outside touch, becomes the animated
			// hidePw instead of closing at once.
			popw.setIMyPopuWindow(new IMyPopuWindow() {
				@Override
				public void idismiss() {
					hidePw();
				}
			});
		}

	}

	public void hidePw() {
		// Only hides a visible panel; visibility is set in the enter animation's start callback
		// and cleared in dismiss.
		if (mainView.getVisibility() == View.VISIBLE) {
			hideAnim(mainView, invalidBg);
		}
	}
	
	public void hidePw1(){
		dismiss();
	}

	private void startAnim(final View mainRl, final View bg) {
		// Example: a 400 px panel starts 400 px above its place and slides to 0 over 300 ms.
		Animation translate = getTranslate(-height, 0);
		mainRl.startAnimation(translate);
		translate.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				mainRl.setVisibility(View.VISIBLE);
				bg.setVisibility(View.VISIBLE);
				if (icustom != null) {
					icustom.startSAnim();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}
		});
		if (isShowAnim) {
			// Background fades in to 0.61 opacity over 400 ms.
			Animation alpha = getAlpha(0, 0.61f);
			bg.startAnimation(alpha);
		}
	}

	private void dismiss() {
		// superdismiss bypasses the overridden dismiss, which would otherwise restart the hide
		// animation instead of closing.
		if (popw.isShowing())
			popw.superdismiss();
		// Clearing the fill-after animations and setting both views INVISIBLE resets them for the
		// next show.
		mainView.clearAnimation();
		invalidBg.clearAnimation();
		mainView.setVisibility(View.INVISIBLE);
		invalidBg.setVisibility(View.INVISIBLE);
	}

	private void hideAnim(final View mainRl, final View bg) {
		Animation translate = getTranslate(0, -height);
		mainRl.startAnimation(translate);
		// 有背景动画时,以背景渐隐动画的结束作为关闭时机
		if (isShowAnim) {
			// Reusing translate puts the listener below on the 400 ms fade rather than the 300 ms
			// slide, so the popup closes after the longer animation.
			translate = getAlpha(0.59f, 0);
			bg.startAnimation(translate);
		}
		translate.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation arg0) {
				if (icustom != null) {
					icustom.startEanim();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				// Closes the popup first, then notifies EndEanim.
				dismiss();
				if (icustom != null) {
					icustom.EndEanim();
				}
			}
		});

	}

	private Animation getTranslate(int start, int end) {
		Animation Translate = new TranslateAnimation(0, 0, start, end);
		Translate.setDuration(300);
		// Fill-after holds the end position until clearAnimation in dismiss.
		Translate.setFillAfter(true);
		return Translate;
	}

	private Animation getAlpha(float start, float end) {
		AlphaAnimation alpha = new AlphaAnimation(start, end);
		alpha.setDuration(400);
		alpha.setFillAfter(true);
		return alpha;
	}

	private int getViewHeight(View view) {
		// Unspecified specs measure the view's wanted size regardless of parent constraints.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);
		return view.getMeasuredHeight();
	}

}
