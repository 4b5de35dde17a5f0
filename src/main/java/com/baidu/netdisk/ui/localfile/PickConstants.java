/*
 * Shared string constants for pick requests: one action name plus keys for the filter type, the
 * source page, upload source and target paths, and pick modes. Each value carries the same package
 * prefix except TAG.
 */
package com.baidu.netdisk.ui.localfile;

public class PickConstants {
    public static final String ACTION_PICK_FILES = "com.baidu.netdisk.PICK_FILES";
    public static final String FITER_TYPE = "com.baidu.netdisk.FITER_TYPE";
    public static final String FROM_PAGE = "com.baidu.netdisk.FROM_PAGE";
    public static final String FROM_UPLOAD_PATH = "com.baidu.netdisk.FROM_UPLOAD_PATH";
    public static final String PICK_BT = "com.baidu.netdisk.PICK_BT";
    public static final String PICK_DIRECTORY_FOR_READ = "com.baidu.netdisk.PICK_DIRECTORY_FOR_READ";
    public static final String PICK_DIRECTORY_FOR_WRITE = "com.baidu.netdisk.PICK_DIRECTORY_FOR_WRITE";
    /**
     * TAG is a plain short label with no prefix, unlike the keys around it.
     */
    public static final String TAG = "Common";
    public static final String TO_UPLOAD_PATH = "com.baidu.netdisk.TO_UPLOAD_PATH";
}
