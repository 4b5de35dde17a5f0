package com.baidu.netdisk.permission;

import android.Manifest;

/**
 * The permission sets the screens ask for before a job that needs them.
 */
public interface IPermission {
    String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    String[] STORAGE = STORAGE_PERMISSIONS;

    String[] STORAGE_GROUP_PERMISSION = STORAGE_PERMISSIONS;

    /** Storage, asked for before the transfer list starts a download */
    String[] STORAGE_PERMISSION_CODE = STORAGE_PERMISSIONS;

    /** Storage, asked for before a file is downloaded or uploaded */
    String[] GROUP_PERMISSIONS = STORAGE_PERMISSIONS;

    String[] DOWNLOAD_PERMISSIONS = STORAGE_PERMISSIONS;

    String[] DOWNLOAD_PERMISSION = STORAGE_PERMISSIONS;

    /** Storage, for the new version's package */
    String[] UPDATE_PERMISSIONS = STORAGE_PERMISSIONS;

    /** Storage, for the player's cache */
    String[] VIDEO_PLAY_PERMISSIONS = STORAGE_PERMISSIONS;

    String[] STORAGE_AND_CAMERA_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
}
