/*
 * Permission checks against the SDK's application context. isGranted tests each name for the
 * current process and uid. getDangerousPermission walks the manifest's requested permissions,
 * keeps those whose base protection level is dangerous, and filters them through isGranted.
 */
package com.brideLix.sdk.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Process;

import com.brideLix.sdk.BrideLixSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限工具
 */
public class PermissionUtils {

    public static boolean isGranted(String... permissions) {
        Context context = BrideLixSdk.getInstance().getApplication();
        // Stops at the first permission not granted; an empty argument list returns true.
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The manifest's requested permissions of dangerous protection level not granted yet.
     */
    public static List<String> getDangerousPermission() {
        List<String> result = new ArrayList<String>();
        Context context = BrideLixSdk.getInstance().getApplication();
        PackageManager pm = context.getPackageManager();
        try {
            String[] requested = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // With no uses-permission entries this array is null, and the method returns an empty
            // list.
            if (requested == null) return result;
            for (String permission : requested) {
                try {
                    PermissionInfo info = pm.getPermissionInfo(permission, 0);
                    // The mask strips flag bits above the base level, so a dangerous permission
                    // that carries extra flags still compares equal.
                    if ((info.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS
                            && !isGranted(permission)) {
                        result.add(permission);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }
}
