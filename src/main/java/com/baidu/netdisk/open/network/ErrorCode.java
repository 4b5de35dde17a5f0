package com.baidu.netdisk.open.network;

/**
 *  错误码定义
 */
public interface ErrorCode
{
    /**
     *应用未通过审核
     */
    public static final int ERROR_APP_AUTH_FAILED = 5002;

}
