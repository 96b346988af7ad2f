/*
 * Wraps a BaseSafeDialog built from a layout resource, and subclasses supply the view binding and
 * window setup. Both constructors run initDialog. It inflates the layout, hands the root to
 * bindView, and creates the dialog with the default or given style. It then sets cancel and
 * dismiss behaviour and passes the window attributes to configureWindow, where subclasses usually
 * edit them and call applyLayoutParams. show, dismiss and setCancelable act only while the dialog
 * exists, so after release they do nothing.
 */
package app.ui.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;

import com.base.project.R;
import com.base.project.app.base.dialog.BaseSafeDialog;

import app.filecache.DisplayUtils;

public abstract class BaseDialog {

    /**
     * Dialog对象
     */
    public BaseSafeDialog dialog;

    /**
     * Dialog消失的监听事件
     */
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Dialog是否可以退出
     */
    public boolean cancelable = true;

    /**
     * 上下文对象
     */
    public Context context;

    /**
     * Sentinel meaning no explicit style: initDialog then uses commonDialog, and
     * getWindowAnimations returns the same -1 when no custom animation is wanted.
     */
    public final int defaultStyle = -1;

    /**
     * 构造方法
     *
     * @param context
     * @param layoutId
     */
    public BaseDialog(Context context, @LayoutRes int layoutId) {
        initDialog(context, layoutId, defaultStyle);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param layoutId
     * @param style
     */
    public BaseDialog(Context context, @LayoutRes int layoutId, @StyleRes int style) {
        initDialog(context, layoutId, style);
    }

    private void initDialog(Context context, @LayoutRes int layoutId, @StyleRes int style) {
        this.context = context;
        // The listener must exist before the dialog is built, because it is attached to the dialog
        // further down.
        createDismissListener();
        View v = LayoutInflater.from(this.context).inflate(layoutId, null);
        // bindView runs before dialog is assigned, so subclass bindView code sees a null dialog
        // and can only work on the inflated views.
        bindView(v);
        if (style == defaultStyle) {
            dialog = new BaseSafeDialog(this.context, R.style.commonDialog);
        } else {
            dialog = new BaseSafeDialog(this.context, style);
        }
        dialog.setContentView(v);
        // cancelable still holds its default true here, because field initializers run before the
        // constructor body.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnDismissListener(dismissListener);
        if (getWindowAnimations() != defaultStyle) {
            dialog.getWindow().setWindowAnimations(getWindowAnimations());
        }
        // dialog is set by now, so this returns the window's live attributes rather than a fresh
        // object.
        WindowManager.LayoutParams lp = getLayoutParams();
        configureWindow(lp);
    }

    /**
     * 微调WindowManager.LayoutParams
     *
     * @param lp
     */
    public abstract void configureWindow(WindowManager.LayoutParams lp);

    /**
     * 设置WindowManager.LayoutParams
     *
     * @param lp
     */
    public void applyLayoutParams(WindowManager.LayoutParams lp) {
        if (dialog != null) {
            dialog.getWindow().setAttributes(lp);
        }
    }

    private void createDismissListener() {
        dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDismissed();
            }
        };
    }

    public void onDismissed() {
    }

    public int getDialogWidth() {
        // For a 1080-pixel-wide screen this gives 1080 / 4 * 3.2 = 864, which is 80% of the width.
        return (int) (DisplayUtils.getScreenWidth(context) / 4 * 3.2);
    }

    /**
     * 绑定UI
     *
     * @param dialog
     */
    public abstract void bindView(View dialog);

    /**
     * 获得WindowManager.LayoutParams
     *
     * @return
     */
    public WindowManager.LayoutParams getLayoutParams() {
        if (dialog != null) {
            return dialog.getWindow().getAttributes();
        } else {
            return new WindowManager.LayoutParams();
        }
    }

    /**
     * 如果需要自定义弹出动画，则重新此方法
     *
     * @return 动画style
     */
    @StyleRes
    public int getWindowAnimations() {
        return -1;
    }

    /**
     * 显示对话框对象
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 关闭该对话框
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setCancelable(boolean cancel) {
        if (dialog != null) {
            // The field changes only when a dialog exists, so after release the call has no
            // effect.
            cancelable = cancel;
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * 释放该对象
     */
    public void release() {
        dismiss();
        dialog = null;
        dismissListener = null;
        context = null;
    }

}
