// Stand-in for the passport SDK's permission helper (com.baidu.pass.permissions). It asks the
// system whether the permissions are held; it shows no dialog of its own, so a permission not yet
// granted is answered as refused.
package com.baidu.pass.permissions;

import android.content.pm.PackageManager;

public class PermissionManager {
    public static final int REQUEST_CODE = 1;
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void request(PermissionRequest request, BasePermissionCallback callback) {
        for (String permission : request.permissions) {
            if (request.context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                callback.onFailure(REQUEST_CODE);
                return;
            }
        }
        callback.onSuccess();
    }
}
