package com.baidu.netdisk.kernel.service;

/**
 * The Intent actions that the scheduler services handle; each service's Actions adds its own.
 */
public interface BaseActions {
}
