/*
 * Holds string constants for a native channel library: its .so file name and directory, a system
 * property key, and the class and method names for reading that property through
 * android.os.SystemProperties.get.
 */
package com.baidu.netdisk.base

/**
 * @Description: native channel 相关常量.
 */
object NativeChannelConstants {
    //日志Tag
    const val TAG = "native_channel"

    /**
     * so名.
     */
    const val LIBRARY_FILE_NAME = "libbdwpchannel.so"
    /**
     * so存放相对位置.
     */
    const val JNI_LIBS_DIR_NAME = "jniLibs"

    /**
     * getProp使用.
     */
    const val PROPERTY_KEY = "ro.com.baidu.wangpan"
    const val SYSTEM_PROPERTIES_CLASS_NAME = "android.os.SystemProperties"
    const val SYSTEM_PROPERTIES_TAG = "system_properties"
    const val GET_METHOD_NAME = "get"
}
