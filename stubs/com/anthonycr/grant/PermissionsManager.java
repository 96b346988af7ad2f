package com.anthonycr.grant;

// Stand-in for Grant (com.anthonycr.grant:permissions 1.1.2): PermissionsManager.
// Asks the system only for the permissions not yet granted and reports to the action; the
// caller's onRequestPermissionsResult must forward to notifyPermissionsChange.

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;

    private final List<PermissionsResultAction> pending = new ArrayList<>();

    public static synchronized PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        String[] missing = missing(activity, permissions, action);
        if (missing.length > 0) ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions,
                                                                    PermissionsResultAction action) {
        String[] missing = missing(fragment.getActivity(), permissions, action);
        if (missing.length > 0) fragment.requestPermissions(missing, REQUEST_CODE);
    }

    /** 已全部授予时直接 onGranted，否则登记 action 并返回要申请的权限 */
    private String[] missing(Context context, String[] permissions, PermissionsResultAction action) {
        // Grant reports a permission that the manifest does not declare as denied, but this stub
        // asks the system for every permission not yet granted without checking the manifest.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        String[] asked = missing.toArray(new String[0]);
        if (asked.length == 0) {
            action.onGranted();
        } else {
            action.registerPermissions(asked);
            pending.add(action);
        }
        return asked;
    }

    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            // a copy, so an action may start a new request from its callback
            for (PermissionsResultAction action : new ArrayList<>(pending)) {
                if (action.onResult(permissions[i], results[i])) pending.remove(action);
            }
        }
    }
}
