/*
 * Centered two-button tip dialog: a click on either button dismisses it and then calls onLeftClick
 * or onRightClick. The title comes from the constructor. It can later be replaced with plain or
 * styled text, or partly highlighted through TextStyler.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.base.project.R;

import app.ui.base.dialog.BaseDialog;
import app.util.TextStyler;

public abstract class TipDialog extends BaseDialog {

    public TextView titleView;
    public TextView leftButton;
    public TextView rightButton;

    public TipDialog(Context context, String title) {
        super(context, R.layout.dialog_common_tip);
        // Works because bindView has already bound titleView during the base constructor; an empty
        // title keeps the layout's text.
        setTitle(title);
    }

    @Override
    public void bindView(View dialog) {
        titleView = dialog.findViewById(R.id.dialog_common_tip_title);
        leftButton = dialog.findViewById(R.id.dialog_common_tip_left);
        rightButton = dialog.findViewById(R.id.dialog_common_tip_right);
        leftButton.setOnClickListener(new TipClickListener());
        rightButton.setOnClickListener(new TipClickListener());
    }

    public void setTitle(String tipStr) {
        if (!TextUtils.isEmpty(tipStr)) {
            titleView.setText(tipStr);
        }
    }

    /**
     * The button setters ignore null or empty text, so the layout's labels stay.
     */
    public void setLeftText(String tipStr) {
        if (!TextUtils.isEmpty(tipStr)) {
            leftButton.setText(tipStr);
        }
    }

    public void setRightText(String tipStr) {
        if (!TextUtils.isEmpty(tipStr)) {
            rightButton.setText(tipStr);
        }
    }

    /**
     * Unlike setTitle, empty spannable text is accepted; only null is skipped.
     */
    public void setStyledTitle(SpannableString text) {
        if (text != null) {
            titleView.setText(text);
        }
    }

    @Override
    public void configureWindow(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
        lp.width = getDialogWidth();
        applyLayoutParams(lp);
    }

    public void highlightTitle(String text, String highlightPart, @ColorRes int colorRes) {
        // The colour lookup relies on the stored context, which release clears.
        int color = ContextCompat.getColor(context, colorRes);
        TextStyler.highlightText(titleView, text, highlightPart, color);
    }

    public abstract void onRightClick();

    public abstract void onLeftClick();

    public class TipClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Both buttons dismiss first; the id switch then picks the callback.
            dismiss();
            switch (v.getId()) {
                case R.id.dialog_common_tip_left:
                    onLeftClick();
                    break;
                case R.id.dialog_common_tip_right:
                    onRightClick();
                    break;
            }
        }
    }
}
