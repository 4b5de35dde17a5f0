package com.baidu.netdisk.util.receiver;

/**
 * 请求失败的类别，由 BaseResultReceiver 根据结果 Bundle 判定
 */
public enum ErrorType {
    /** 网络不可用或请求未到达服务端（com.baidu.netdisk.ERROR_NETWORK） */
    NETWORK_ERROR,
    /** 服务端返回错误码（com.baidu.netdisk.ERROR） */
    SERVER_ERROR,
    /** 账号被封禁（结果携带 com.baidu.netdisk.ERROR_INFO） */
    ACCOUNT_BAN_ERROR,
    /** 其它账号类错误 */
    ACCOUNT_COMMON_ERROR
}
