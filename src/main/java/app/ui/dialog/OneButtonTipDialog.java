/*
 * Centered tip dialog with a title and one button; a click dismisses the dialog and then calls
 * onButtonClick. Setters adjust the title and button after construction, and highlightTitle
 * colours part of the title through TextStyler.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.base.project.R;

import app.ui.base.dialog.BaseDialog;
import app.util.TextStyler;

public abstract class OneButtonTipDialog extends BaseDialog {

    public TextView titleView;
    public TextView confirmButton;

    public OneButtonTipDialog(Context context, String title) {
        super(context, R.layout.dialog_common_tip_one_btn);
        // titleView is already bound because bindView ran inside the base constructor; an empty or
        // null title keeps the layout's own text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    @Override
    public void bindView(View dialog) {
        titleView = (TextView) dialog.findViewById(R.id.dialog_common_tip_title);
        confirmButton = (TextView) dialog.findViewById(R.id.dialog_common_tip_btn);
        confirmButton.setOnClickListener(new OneButtonClickListener());
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
    }

    public void setTitleTextSize(float size) {
        // The size is in scaled pixels, the unit TextView.setTextSize(float) uses.
        titleView.setTextSize(size);
    }

    /**
     * Empty text is ignored, leaving the button's current label.
     */
    public void setButtonText(String title) {
        if (!TextUtils.isEmpty(title)) {
            confirmButton.setText(title);
        }
    }

    public void setButtonTextColor(@ColorInt int color) {
        confirmButton.setTextColor(color);
    }

    @Override
    public void configureWindow(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
        lp.width = getDialogWidth();
        applyLayoutParams(lp);
    }

    public void highlightTitle(String text, String highlightPart, @ColorRes int colorRes) {
        // Resolves the colour resource with the stored context, which is null after release.
        int color = ContextCompat.getColor(context, colorRes);
        TextStyler.highlightText(titleView, text, highlightPart, color);
    }

    public void setTitleLineSpacing(float multiplier) {
        titleView.setLineSpacing(0, multiplier);
    }

    public abstract void onButtonClick();

    public class OneButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dismissed first, so onButtonClick does not need to close the dialog.
            dismiss();
            switch (v.getId()) {
                case R.id.dialog_common_tip_btn:
                    onButtonClick();
                    break;
            }
        }
    }

}
