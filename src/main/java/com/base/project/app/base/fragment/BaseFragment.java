/*
 * Base for fragments, running a fixed lifecycle sequence that subclasses fill in through hooks.
 * onAttach stores the context, onCreate registers with EventBus and passes any arguments to
 * initArguments, onCreateView inflates getLayoutId, binds views, then calls initView, initListener
 * and onPostInit, and onActivityCreated calls initData and then requestCurrentDate. onDestroyView
 * unbinds the views, and onDestroy releases resources, unregisters from EventBus and dismisses the
 * loading dialog. Permission requests route their four outcomes through permissionCallback to
 * overridable hooks, and a LoadingDialog is created on first use for showLoading.
 */
package com.base.project.app.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.zy.MyPermissionsManager;
import com.anthonycr.grant.zy.PermissionsUtil;
import com.base.project.R;

import app.ui.dialog.LoadingDialog;
import app.util.ToastUtils;

import lib.statusbar.util.StatusBarUtils;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment{

    public Context context;
    /**
     * The same context under the name most screens use.
     */
    public Context mContext;

    public Unbinder unbinder;

    public View rootView;

    public LoadingDialog presenter;
    /**
     * Maps each outcome of the permission dialog to one hook; only doGoSet does more, showing a
     * toast and opening the app's settings first.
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
            ToastUtils.showToastRes(context, R.string.permission_tip);
            // Casts the context, so the host must be an Activity.
            PermissionsUtil.goAppSet((Activity) context);
            onGoSettings();
        }
    };

    /**
     * 权限回调
     */
    public void onPermissionGranted(){}

    public void onPermissionCancel(){}

    public void onPermissionDenied(){}

    public void onGoSettings(){}

    /**
     * 是否需要显示权限申请对话框
     */
    public boolean shouldShowPermissionDialog(String[] permissions){
        // Uses the context stored in onAttach, so call this only while the fragment is attached.
        return PermissionsUtil.isShowPermissionDialog((Activity) context, permissions);
    }

    public void requestPermissions(String[] permissions){
        MyPermissionsManager.showPermissionDialog(null,this, permissions,permissionCallback);
    }

    public void onClickEvent(View view){}

    public void initArguments(Bundle arguments){}

    public LoadingDialog getPresenter() {
        // Created on first request with the attached context; later calls reuse the same dialog.
        if(presenter == null){
            presenter = new LoadingDialog(context);
        }
        return presenter;
    }
    //取消请求的对话框
    public void cancelRequests() {
        // Does nothing if no dialog was ever created, unlike dismissProgress, which creates one
        // first.
        if(presenter != null){
            presenter.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields refer to the same context.
        this.context = mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if(getArguments() != null){
            initArguments(getArguments());
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(),container,false);
        // Binding runs before initView so bound fields are already set there.
        unbinder = ButterKnife.bind(this,rootView);
        initView(rootView);
        initListener();
        onPostInit();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Runs after initData each time the host activity is created.
        requestCurrentDate();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a second onDestroyView skips unbinding.
            unbinder = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the results to PermissionsManager without calling super.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions,grantResults);
    }

    @Override
    public void onDestroy() {
        // Subclass cleanup runs while the fragment is still registered with EventBus.
        releaseResources();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // presenter is still null here if loading was never shown.
        LoadingDialog.dismissSafely(presenter);
    }

    public void applyStatusBarPadding(){
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        // Replaces only the top padding with the status bar height; it needs rootView, so call it
        // after onCreateView.
        rootView.setPadding(rootView.getPaddingLeft(), statusBarHeight, rootView.getPaddingRight(), rootView.getPaddingBottom());
    }

    public void dismissProgress() {
        // Creates the dialog if none exists, then dismisses it.
        getPresenter().dismiss() ;
    }
    public void releaseResources(){}
    public abstract int getLayoutId();
    public abstract void initView(View view);
    public void initData(){}

    public void initListener(){}

    public void onPostInit(){}

    /**
     * Screens with a date selector ask it for the current date here, which loads their data.
     */
    public void requestCurrentDate(){}

    public void onDataLoaded(){}

    /**
     * onCreate already registers every fragment with EventBus.
     */
    public void registerEventBus(){}

    public void showLoading(){
        getPresenter().show();
    }

    public void hideLoading(){
        cancelRequests();
    }

    public void showLoadingDialog(){
        showLoading();
    }

    public void hideLoadingDialog(){
        hideLoading();
    }
}
