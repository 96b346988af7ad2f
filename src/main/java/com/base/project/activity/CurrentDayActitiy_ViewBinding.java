/*
 * Attaches the views of a CurrentDayActitiy screen to that activity's fields and wires three of
 * them to its click handler, following ButterKnife's Unbinder contract. The two-argument
 * constructor searches a root view for each resource id, casts the match to the field's declared
 * type and stores it on the target. The back image, title text and linearLayout2 also get a
 * debouncing listener that forwards to target.onClick. Those three views are also kept in this
 * object's own fields, so unbind can detach their listeners after it has nulled every view field
 * on the target. unbind works once per instance and throws on any later call.
 */
package com.base.project.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.project.R;
import com.base.project.app.view.CircleProgressBar;
import com.github.mikephil.charting.charts.BarChart;

public class CurrentDayActitiy_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is what marks the
   * bindings as already cleared.
   */
  public CurrentDayActitiy target;

  /**
   * Same view as target.backImageView, held here because unbind nulls the target's field before it
   * removes this view's click listener.
   */
  public View viewBackImage;

  /**
   * Kept for the same reason as viewBackImage, so unbind can detach the title text's listener.
   */
  public View viewTitleText;

  /**
   * Kept for the same reason as viewBackImage, so unbind can detach the listener on linearLayout2.
   */
  public View viewLinearLayout2;

  @UiThread
  public CurrentDayActitiy_ViewBinding(CurrentDayActitiy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentDayActitiy_ViewBinding(final CurrentDayActitiy target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split here because the found view is needed twice, once for the field
    // and once for the listener. The description string only feeds the exception message when the
    // id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.backImageView, "field 'backImageView' and method 'onClick'");
    target.backImageView = Utils.castView(view, R.id.backImageView, "field 'backImageView'", ImageView.class);
    viewBackImage = view;
    // ButterKnife's debouncing listener ignores further clicks, on this or any other debounced
    // view, until the main thread has moved past the current one, so a fast double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, so the activity has to tell the sources apart
        // from v, for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.titleTextView, "field 'titleTextView' and method 'onClick'");
    target.titleTextView = Utils.castView(view, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    viewTitleText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views from here on need no listener, so lookup and cast are done in one
    // findRequiredViewAsType call. A missing id or a wrong class throws during construction and
    // leaves the later fields unset.
    target.shareImageView = Utils.findRequiredViewAsType(source, R.id.shareImageView, "field 'shareImageView'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2' and method 'onClick'");
    target.linearLayout2 = Utils.castView(view, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    viewLinearLayout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout must declare the project's CircleProgressBar at this id, or the cast check
    // throws.
    target.fgHomePageCirclebar = Utils.findRequiredViewAsType(source, R.id.fg_home_page_circlebar, "field 'fgHomePageCirclebar'", CircleProgressBar.class);
    target.fgHomePageTvName = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_name, "field 'fgHomePageTvName'", TextView.class);
    target.fgHomePageTvStepCount = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_step_count, "field 'fgHomePageTvStepCount'", TextView.class);
    target.fgHomePageTvStepCountProgress = Utils.findRequiredViewAsType(source, R.id.fg_home_page_tv_step_count_progress, "field 'fgHomePageTvStepCountProgress'", TextView.class);
    target.minBodyTempTextView = Utils.findRequiredViewAsType(source, R.id.minBodyTempTextView, "field 'minBodyTempTextView'", TextView.class);
    target.textView14 = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'textView14'", TextView.class);
    target.textView15 = Utils.findRequiredViewAsType(source, R.id.textView15, "field 'textView15'", TextView.class);
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    target.constraintLayout4 = Utils.findRequiredViewAsType(source, R.id.constraintLayout4, "field 'constraintLayout4'", ConstraintLayout.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.kcalTextView = Utils.findRequiredViewAsType(source, R.id.kcalTextView, "field 'kcalTextView'", TextView.class);
    target.textView17 = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'textView17'", TextView.class);
    target.imageView9 = Utils.findRequiredViewAsType(source, R.id.imageView9, "field 'imageView9'", ImageView.class);
    target.kmTextView = Utils.findRequiredViewAsType(source, R.id.kmTextView, "field 'kmTextView'", TextView.class);
    target.textView28 = Utils.findRequiredViewAsType(source, R.id.textView28, "field 'textView28'", TextView.class);
    target.imageView10 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imageView10'", ImageView.class);
    target.heartRateTextView = Utils.findRequiredViewAsType(source, R.id.heartRateTextView, "field 'heartRateTextView'", TextView.class);
    target.textView30 = Utils.findRequiredViewAsType(source, R.id.textView30, "field 'textView30'", TextView.class);
    target.imageView11 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imageView11'", ImageView.class);
    target.runDurationTextView = Utils.findRequiredViewAsType(source, R.id.runDurationTextView, "field 'runDurationTextView'", TextView.class);
    target.textView32 = Utils.findRequiredViewAsType(source, R.id.textView32, "field 'textView32'", TextView.class);
    target.imageView12 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imageView12'", ImageView.class);
    target.trainingTextView = Utils.findRequiredViewAsType(source, R.id.trainingTextView, "field 'trainingTextView'", TextView.class);
    target.textView34 = Utils.findRequiredViewAsType(source, R.id.textView34, "field 'textView34'", TextView.class);
    target.imageView13 = Utils.findRequiredViewAsType(source, R.id.imageView13, "field 'imageView13'", ImageView.class);
    target.textView35 = Utils.findRequiredViewAsType(source, R.id.textView35, "field 'textView35'", TextView.class);
    target.textView36 = Utils.findRequiredViewAsType(source, R.id.textView36, "field 'textView36'", TextView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TableLayout.class);
    target.textView37 = Utils.findRequiredViewAsType(source, R.id.textView37, "field 'textView37'", TextView.class);
    // Chart class from the MPAndroidChart library; the same type rule applies, so the layout must
    // hold a BarChart here.
    target.currentDayBarChart = Utils.findRequiredViewAsType(source, R.id.currentDayBarChart, "field 'currentDayBarChart'", BarChart.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentDayActitiy target = this.target;
    // A second unbind on the same instance lands here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above rejects any later call.
    this.target = null;

    target.backImageView = null;
    target.titleTextView = null;
    target.shareImageView = null;
    target.dateTextView = null;
    target.imageView2 = null;
    target.linearLayout2 = null;
    target.fgHomePageCirclebar = null;
    target.fgHomePageTvName = null;
    target.fgHomePageTvStepCount = null;
    target.fgHomePageTvStepCountProgress = null;
    target.minBodyTempTextView = null;
    target.textView14 = null;
    target.textView15 = null;
    target.textView16 = null;
    target.constraintLayout4 = null;
    target.space = null;
    target.imageView4 = null;
    target.kcalTextView = null;
    target.textView17 = null;
    target.imageView9 = null;
    target.kmTextView = null;
    target.textView28 = null;
    target.imageView10 = null;
    target.heartRateTextView = null;
    target.textView30 = null;
    target.imageView11 = null;
    target.runDurationTextView = null;
    target.textView32 = null;
    target.imageView12 = null;
    target.trainingTextView = null;
    target.textView34 = null;
    target.imageView13 = null;
    target.textView35 = null;
    target.textView36 = null;
    target.tableLayout = null;
    target.textView37 = null;
    target.currentDayBarChart = null;
    target.rootLayout = null;

    // Uses the fields kept in this object, since the target's matching fields were just set to
    // null. Removing the listener also drops the anonymous class's captured reference to the
    // target.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewTitleText.setOnClickListener(null);
    viewTitleText = null;
    viewLinearLayout2.setOnClickListener(null);
    viewLinearLayout2 = null;
  }
}
