package com.baidu.netdisk.base.service;

/**
 * The job id helper under the name some callers use.
 */
public class ServiceErrorHandlerKt {
    public static int getServiceErrorHandler() {
        return ServiceErrorHandler.getInstance();
    }
}
