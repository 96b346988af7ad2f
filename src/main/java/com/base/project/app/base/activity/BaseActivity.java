/*
 * onDestroy undoes onCreate: it runs the subclass release and unregister hooks, leaves EventBus,
 * unbinds views, and dismisses the loading dialog last. All permission dialogs report through one
 * shared callback, whose four outcomes call overridable hooks, so a subclass overrides only the
 * hooks it needs. The loading dialog is created on first showLoading and reused after that.
 */
package com.base.project.app.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.zy.MyPermissionsManager;
import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.R;

import app.ui.dialog.LoadingDialog;
import app.util.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * Base activity: sets getLayoutId() as content, binds views, registers with EventBus, colours the
 * status bar, then runs parseIntent, initViews, initListeners and initData in that order.
 * Permission results and the loading dialog work as in BaseFragment.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The screens name this activity three ways; all are the activity itself.
     */
    public Activity activity;
    public Activity mActivity;
    public Activity mContext;

    /**
     * Held so ButterKnife's bindings can be released in onDestroy.
     */
    public Unbinder unbinder;

    /**
     * Despite the name, this is the loading dialog. It stays null until getPresenter first runs.
     */
    public LoadingDialog presenter;

    /**
     * One shared callback object passed to every permission dialog this activity shows.
     */
    public MyPermissionsManager.PermissionCallback permissionCallback = new MyPermissionsManager.PermissionCallback() {
        @Override
        public void doOk() {
            // 同意
            onPermissionGranted();
        }

        @Override
        public void cancel() {
            // 暂不处理
            onPermissionCancel();
        }

        @Override
        public void doNot() {
            // 不给权限
            onPermissionDenied();
        }

        @Override
        public void doGoSet() {
            // 开启权限
            ToastUtils.showToastRes(activity, R.string.permission_tip);
            // Opens this app's system settings page so the user can turn the permission on there.
            PermissionsUtil.goAppSet(activity);
            onGoSettings();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that onPreInit and every later hook can use activity.
        activity = mActivity = mContext = this;
        // onPreInit is the only hook that runs before the layout exists.
        onPreInit();
        // This is a virtual call: BaseToolbarActivity overrides setContentView to add its toolbar
        // around the layout.
        setContentView(getLayoutId());
        // Bound after the content is set, because ButterKnife looks the views up in it.
        unbinder = ButterKnife.bind(this);
        // useEventBus() defaults to true, so every screen registers unless it opts out. onDestroy
        // checks the same method, so its answer must not change in between.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (useDefaultStatusBar()) {
            setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        ViewGroup content = findViewById(android.R.id.content);
        // Applies isFitsSystemWindows() to the root of the installed layout, which is the toolbar
        // wrapper when one was added.
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(isFitsSystemWindows());
        }
        // parseIntent runs before initViews so views can use intent values. initListeners runs
        // before initData, so listeners are in place before the first load.
        parseIntent(getIntent());
        initViews();
        initListeners();
        initData();
        registerReceivers();
    }

    @Override
    protected void onDestroy() {
        // Subclass cleanup runs while EventBus and the view bindings are still in place.
        releaseResources();
        unregisterReceivers();
        onPreDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
        // The loading dialog is handled last, through dismissSafely, which also receives null when
        // no dialog was ever created.
        LoadingDialog.dismissSafely(presenter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the results to PermissionsManager so requests made through it get their
        // answers.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    public abstract int getLayoutId();

    public void onPreInit() {
    }

    public void parseIntent(Intent intent) {
    }

    public void initViews() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void registerReceivers() {
    }

    public void unregisterReceivers() {
    }

    public void onPreDestroy() {
    }

    public void releaseResources() {
    }

    public void onClickEvent(View view) {
    }

    public boolean useEventBus() {
        return true;
    }

    /**
     * BaseToolbarActivity.setContentView reads this to decide whether the toolbar stays.
     */
    public boolean useToolbar() {
        return true;
    }

    public boolean useDefaultStatusBar() {
        return true;
    }

    public boolean isFitsSystemWindows() {
        return true;
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /**
     * A dark status bar gets light icons, a light one dark icons.
     */
    public void setDarkStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // For example, dark=true clears SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and keeps every other flag
        // as it was.
        decor.setSystemUiVisibility(dark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 权限回调
     */
    public void onPermissionGranted() {
    }

    public void onPermissionCancel() {
    }

    public void onPermissionDenied() {
    }

    public void onGoSettings() {
    }

    /**
     * 是否需要显示权限申请对话框
     */
    public boolean shouldShowPermissionDialog(String[] permissions) {
        return PermissionsUtil.isShowPermissionDialog(activity, permissions);
    }

    public void showPermissionDialog(String[] permissions) {
        MyPermissionsManager.showPermissionDialog(activity, null, permissions, permissionCallback);
    }

    /**
     * Created lazily on first use.
     */
    public LoadingDialog getPresenter() {
        // Created lazily, so a screen that never loads creates no dialog; hideLoading checks for
        // null instead of creating one.
        if (presenter == null) {
            presenter = new LoadingDialog(this);
        }
        return presenter;
    }

    public void showLoading() {
        getPresenter().show();
    }

    public void hideLoading() {
        if (presenter != null) {
            presenter.dismiss();
        }
    }

    public void hideLoading2() {
        hideLoading();
    }
}
