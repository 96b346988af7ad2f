/*
 * Centered dialog offering three choices, run, bike and foot, each reported through its own
 * abstract callback. bindView attaches a GoExerciseClickListener to all three views, and
 * configureWindow centers the window at getDialogWidth wide.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.base.project.R;

import app.ui.base.dialog.BaseDialog;

public abstract class GoExerciseDialog extends BaseDialog {

    public TextView runView;
    public TextView bikeView;
    public TextView footView;

    public GoExerciseDialog(Context context) {
        super(context, R.layout.dialog_go_exercise);
    }

    @Override
    public void bindView(View dialog) {
        runView = (TextView) dialog.findViewById(R.id.dialog_go_exercise_tv_run);
        bikeView = (TextView) dialog.findViewById(R.id.dialog_go_exercise_tv_bike);
        footView = (TextView) dialog.findViewById(R.id.dialog_go_exercise_tv_foot);
        // Each view gets its own listener instance; the shared handler tells them apart by view
        // id.
        runView.setOnClickListener(new GoExerciseClickListener());
        bikeView.setOnClickListener(new GoExerciseClickListener());
        footView.setOnClickListener(new GoExerciseClickListener());
    }

    @Override
    public void configureWindow(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
        lp.width = getDialogWidth();
        // Writes the edited attributes back to the window; editing lp alone only changes the
        // object.
        applyLayoutParams(lp);
    }

    public abstract void onRunClick();

    public abstract void onFootClick();

    public abstract void onBikeClick();

    public class GoExerciseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The dialog is dismissed before the matching callback runs, so callbacks need not
            // close it themselves.
            dismiss();
            switch (v.getId()) {
                case R.id.dialog_go_exercise_tv_run:
                    onRunClick();
                    break;
                case R.id.dialog_go_exercise_tv_bike:
                    onBikeClick();
                    break;
                case R.id.dialog_go_exercise_tv_foot:
                    onFootClick();
                    break;
            }
        }
    }
}
