/*
 * Centered dialog with two tappable views, each mapped to its own abstract callback: bikeView to
 * onBikeClick and bike2View to onBike2Click.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.base.project.R;

import app.ui.base.dialog.BaseDialog;

public abstract class ShareDialog extends BaseDialog {

    public View bikeView;
    public View bike2View;

    public ShareDialog(Context context) {
        super(context, R.layout.dialog_app_share);
    }

    @Override
    public void bindView(View dialog) {
        bikeView = dialog.findViewById(R.id.dialog_go_exercise_tv_bike);
        bike2View = dialog.findViewById(R.id.dialog_go_exercise_tv_bike2);
        // Both views use separate ShareClickListener instances; the handler picks the callback
        // from the clicked view's id.
        bikeView.setOnClickListener(new ShareClickListener());
        bike2View.setOnClickListener(new ShareClickListener());
    }

    @Override
    public void configureWindow(WindowManager.LayoutParams lp) {
        // Centered at getDialogWidth wide, then written back through applyLayoutParams.
        lp.gravity = Gravity.CENTER;
        lp.width = getDialogWidth();
        applyLayoutParams(lp);
    }

    public abstract void onBike2Click();

    public abstract void onBikeClick();

    public class ShareClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The dialog closes before either callback runs.
            dismiss();
            switch (v.getId()) {
                case R.id.dialog_go_exercise_tv_bike:
                    onBikeClick();
                    break;
                case R.id.dialog_go_exercise_tv_bike2:
                    onBike2Click();
                    break;
            }
        }
    }
}
