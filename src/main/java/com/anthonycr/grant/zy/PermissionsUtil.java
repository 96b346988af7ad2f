/*
 * Holds the permission arrays the app requests together, a check for whether any of them is still
 * ungranted, and a jump to this app's system settings page, where denied permissions can be turned
 * on.
 */
package com.anthonycr.grant.zy;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * 权限分组和设置页跳转
 */
public class PermissionsUtil {

    /** 启动时申请：存储（日志、缓存）和电话状态（来电提醒） */
    public static final String[] PERMISSIONS_GROUP_MAIN = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};

    /** 搜索、连接手表和运动轨迹需要定位 */
    public static final String[] PERMISSIONS_GROUP_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /** 拍照或选图上传头像 */
    public static final String[] PERMISSIONS_GROUP_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 打开本应用的系统设置页
     */
    public static void goAppSet(Context context) {
        // The package URI opens the details page for this app rather than the general settings
        // list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 还有权限没授予时返回 true，需要先弹说明框再申请
     */
    public static boolean isShowPermissionDialog(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first ungranted permission; the rest are not checked.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
