package com.baidu.netdisk.permission;

/**
 * What a permission helper reports, permission by permission, for one request; onClearCatch
 * starts a new request, onRequestDoneByApi / onRequestDoneBySetting end it.
 */
public interface OnPermissionCallback {
    void onClearCatch();

    /** Granted before the request */
    void onPermissionPreGranted(String[] permissions);

    void onNoPermissionInManifest(String[] permissions);

    void onPermissionGranted(String[] permissions);

    /** Declined; the system dialog may still ask again */
    void onPermissionDeclined(String[] permissions);

    /** Declined for good: only the settings page can grant them */
    void onPermissionReallyDeclined(String[] permissions);

    void onRequestDoneByApi();

    void onRequestDoneBySetting();
}
