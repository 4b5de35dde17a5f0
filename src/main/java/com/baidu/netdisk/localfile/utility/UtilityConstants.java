/*
 * Holds a log tag string and the key used to pass the current directory.
 */
package com.baidu.netdisk.localfile.utility;

public class UtilityConstants {

    /**
     * 日志调试用的TAG
     */
    public static final String TAG = "Utility";

    /**
     * 当前文件夹的参数Key
     */
    public static final String KEY_CURRENT_DIRECTORY = "current_directory";

}
