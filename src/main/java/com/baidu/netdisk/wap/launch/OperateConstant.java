/*
 * Holds two string keys for operate activity URIs, one of them for the check step.
 */
package com.baidu.netdisk.wap.launch;

public interface OperateConstant {

    String OPERATE_CHECK_ACTIVITY_URI_KEY = "KEY_OPERATE_CHECK_ACTIVITY_URI";
    String OPERATE_ACTIVITY_URI_KEY = "KEY_OPERATE_ACTIVITY_URI" ;
}
