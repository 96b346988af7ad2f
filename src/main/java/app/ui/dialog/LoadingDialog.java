/*
 * Loading dialog built from a fixed layout, with no bound views and the style's own window
 * settings; it stays cancelable.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.base.project.R;

import app.ui.base.dialog.BaseDialog;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context, R.layout.dialog_loading);
    }

    @Override
    public void bindView(View dialog) {
    }

    public static void dismissSafely(LoadingDialog dialog) {
        // Releases the dialog, so it cannot be shown again.
        if (dialog != null) {
            dialog.release();
        }
    }

    @Override
    public void configureWindow(WindowManager.LayoutParams lp) {

    }
}
