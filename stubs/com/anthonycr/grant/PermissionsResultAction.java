package com.anthonycr.grant;

// Stand-in for Grant (com.anthonycr.grant:permissions 1.1.2): PermissionsResultAction.
// Hears the outcome of one request: onGranted once every asked permission is granted, or
// onDenied with the first one refused.

import android.content.pm.PackageManager;

import java.util.HashSet;
import java.util.Set;

public abstract class PermissionsResultAction {
    // 还在等结果的权限
    private final Set<String> waiting = new HashSet<>();

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    synchronized void registerPermissions(String[] permissions) {
        for (String permission : permissions) waiting.add(permission);
    }

    /** Returns true when this action is done (granted or denied). */
    synchronized boolean onResult(String permission, int result) {
        if (!waiting.remove(permission)) return false;
        if (result != PackageManager.PERMISSION_GRANTED) {
            onDenied(permission);
            return true;
        }
        if (waiting.isEmpty()) {
            onGranted();
            return true;
        }
        return false;
    }
}
