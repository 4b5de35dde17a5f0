/*
 * Holds intent extra keys and a request code, 0x101 (257), for self-file operations.
 */
package com.baidu.netdisk.wap.launch;

public interface SelfFileConstant {

    String SELF_FILE_UK_KEY = "WAP_SELF_FILE_UK";
    String SELF_FILE_FSID_KEY = "WAP_SELF_FILE_FSID";
    String SELF_FILE_OP_TYPE_KEY = "KEY_SELF_FILE_OP_TYPE";
    int SELF_FILE_REQUEST_CODE = 0x101;

}
