// Stand-in for the passport SDK's permission helper (com.baidu.pass.permissions): hears whether the
// permissions were granted.
package com.baidu.pass.permissions;

public abstract class BasePermissionCallback {
    public abstract void onSuccess();

    public abstract void onFailure(int requestCode);
}
