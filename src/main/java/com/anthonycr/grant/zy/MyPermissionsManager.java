/*
 * Asks for runtime permissions in two steps. showPermissionDialog first checks whether any
 * permission is missing and, if so, shows a non-cancelable explanation that names them. Only its
 * confirm button calls request, which hands the array to PermissionsManager from the activity or
 * the fragment. The result comes back through a PermissionsResultAction that maps grant and denial
 * onto the PermissionCallback methods. When everything is already granted, no dialog appears and
 * doOk runs at once on the calling thread.
 */
package com.anthonycr.grant.zy;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 申请权限前先说明用途；用户确定后再通过 PermissionsManager 向系统申请。
 * 宿主的 onRequestPermissionsResult 要转给 PermissionsManager.notifyPermissionsChange。
 */
public class MyPermissionsManager {

    public interface PermissionCallback {
        /** 全部授予 */
        void doOk();

        /** 在说明框里取消 */
        void cancel();

        /** 拒绝了，下次还能再申请 */
        void doNot();

        /** 拒绝且不再询问，只能去设置里开启 */
        void doGoSet();
    }

    /**
     * activity 为空时用 fragment 申请（结果回到 fragment）。权限都已授予时直接 doOk，不弹框。
     */
    public static void showPermissionDialog(final Activity activity, final Fragment fragment,
                                            final String[] permissions, final PermissionCallback callback) {
        // The dialog needs an Activity; when activity is null the fragment must be attached, since
        // its getActivity() becomes the host.
        final Activity host = activity != null ? activity : fragment.getActivity();
        // An empty permissions array counts as all granted.
        if (!PermissionsUtil.isShowPermissionDialog(host, permissions)) {
            callback.doOk();
            return;
        }
        new AlertDialog.Builder(host)
                .setTitle("权限申请")
                .setMessage("需要以下权限才能正常使用：" + describe(permissions))
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The fragment is passed only when no activity was given, so the request
                        // result goes to whichever of the two was supplied.
                        request(host, activity != null ? null : fragment, permissions, callback);
                    }
                })
                .show();
    }

    private static void request(final Activity host, Fragment fragment, String[] permissions,
                                final PermissionCallback callback) {
        PermissionsResultAction action = new PermissionsResultAction() {
            @Override
            public void onGranted() {
                callback.doOk();
            }

            @Override
            public void onDenied(String permission) {
                // 勾选了“不再询问”时系统不再弹框
                if (ActivityCompat.shouldShowRequestPermissionRationale(host, permission)) {
                    callback.doNot();
                } else {
                    callback.doGoSet();
                }
            }
        };
        if (fragment != null) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(fragment, permissions, action);
        } else {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(host, permissions, action);
        }
    }

    /**
     * Maps permissions to display names in first-seen order and drops duplicates:
     * PERMISSIONS_GROUP_CAMERA gives "[相机, 存储]" because both storage permissions map to 存储;
     * unlisted permissions appear under their raw names.
     */
    private static String describe(String[] permissions) {
        Set<String> names = new LinkedHashSet<>();
        for (String permission : permissions) {
            if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)
                    || permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                names.add("位置");
            } else if (permission.equals(Manifest.permission.CAMERA)) {
                names.add("相机");
            } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                names.add("电话");
            } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                names.add("存储");
            } else {
                names.add(permission);
            }
        }
        return names.toString();
    }
}
