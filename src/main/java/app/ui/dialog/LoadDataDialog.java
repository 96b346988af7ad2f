/*
 * Non-cancelable progress dialog with a message line that setMessage can change after
 * construction.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.project.R;

import app.ui.base.dialog.BaseDialog;

public class LoadDataDialog extends BaseDialog {

    public TextView messageView;

    public LoadDataDialog(Context context) {
        super(context, R.layout.dialog_load_data);
        // Runs after the base constructor has built the dialog, so both back-press and
        // outside-touch cancelling are turned off.
        setCancelable(false);
    }

    public void setMessage(String msg) {
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    @Override
    public void bindView(View view) {
        messageView = view.findViewById(R.id.textviewProgressMsg);
    }

    public static void dismissSafely(LoadDataDialog dialog) {
        // Calls release, not just dismiss, so the instance cannot be shown again afterwards.
        if (dialog != null) {
            dialog.release();
        }
    }

    @Override
    public void configureWindow(WindowManager.LayoutParams lp) {

    }
}
