package com.baidu.netdisk.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The checks both helpers share. The settings page is opened with request code 2, which
 * onSettingResult looks for.
 */
public abstract class BasePermissionHelper implements IPermissionHelper {
    public static final int SETTING_REQUEST_CODE = 2;

    protected OnPermissionCallback callback;

    protected PermissionUtil permissionUtil = new PermissionUtil();

    public BasePermissionHelper(OnPermissionCallback callback) {
        this.callback = callback;
    }

    protected void openSettingPage(@NonNull Activity activity) {
        permissionUtil.openAppSettingsForResult(activity, SETTING_REQUEST_CODE);
    }

    @Override
    public boolean isPermissionRequested(@NonNull Activity activity, @NonNull String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    @Override
    public void requestPermissionsWithRationale(@NonNull Activity activity, @NonNull String[] permissions) {
        requestPermissionsBySetting(activity, permissions);
    }

    @Override
    public boolean shouldShowRationale(@NonNull Context context, @NonNull String permission) {
        return !isPermissionGranted(context, permission);
    }

    @Override
    public boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean isAllPermissionsGranted(@NonNull Context context, @NonNull String[] permissions) {
        for (String permission : permissions) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String[] filterPermissions(@NonNull Context context, @NonNull String[] permissions) {
        return select(context, permissions, false);
    }

    @Override
    public String[] getGrantedPermissions(@NonNull Context context, @NonNull String[] permissions) {
        return select(context, permissions, true);
    }

    private String[] select(Context context, String[] permissions, boolean granted) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (isPermissionGranted(context, permission) == granted) {
                result.add(permission);
            }
        }
        return result.toArray(new String[result.size()]);
    }
}
