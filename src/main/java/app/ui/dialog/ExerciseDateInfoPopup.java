/*
 * Shows a small wrap-content popup with step, sport, sleep and heart values for one day of
 * exercise data. The constructor inflates the layout and keeps the four text views. bindData fills
 * them from an ExerciseDateBean, and showAtRight places the popup beside an anchor view.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.base.project.R;
import com.base.project.app.bean.exercise.ExerciseDateBean;

import app.util.DateUtils;
import app.util.TimeFormatter;

public class ExerciseDateInfoPopup extends PopupWindow {

    public TextView stepView;
    public TextView sportView;
    public TextView sleepView;
    public TextView heartView;

    public ExerciseDateInfoPopup(Context context) {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setContentView(createContentView(context));
    }

    private View createContentView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_exercise_date_info, null);
        stepView = contentView.findViewById(R.id.dialog_exercise_date_info_tv_step);
        sportView = contentView.findViewById(R.id.dialog_exercise_date_info_tv_sport);
        sleepView = contentView.findViewById(R.id.dialog_exercise_date_info_tv_sleep);
        heartView = contentView.findViewById(R.id.dialog_exercise_date_info_tv_heart);
        return contentView;
    }

    public void showAtRight(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup's top-left goes at the anchor's right edge and top: an anchor at screen (100,
        // 300) that is 50 wide puts it at (150, 300).
        int x = location[0] + anchor.getWidth();
        int y = location[1];
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public void bindData(ExerciseDateBean bean) {
        // A null bean leaves the previous texts in place.
        if (bean == null) return;
        // Null or empty step and heart strings are shown as 0.
        stepView.setText(TextUtils.isEmpty(bean.stepNumber) ? "0" : bean.stepNumber);
        heartView.setText(TextUtils.isEmpty(bean.heart) ? "0" : bean.heart);
        sleepView.setText(TimeFormatter.formatMinSec((long) bean.sleep));
        sportView.setText(DateUtils.formatDuration(bean.sportTime));
    }
}
