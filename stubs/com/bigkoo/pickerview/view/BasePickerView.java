package com.bigkoo.pickerview.view;

// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView): view.BasePickerView.
// The picker's columns (NumberPicker wheels) are shown in a dialog with 取消 and 确定;
// 确定 hands the choice to the listener.

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout columns;
    private AlertDialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
        columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
    }

    protected NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** 确定时调用 */
    protected abstract void onConfirm();

    /**
     * The library slides its own wheel views up in a panel over the activity, with the buttons in
     * a top bar; this stub uses an AlertDialog instead.
     */
    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setView(columns)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            onConfirm();
                        }
                    })
                    .create();
        }
        dialog.show();
    }
}
