package com.baidu.netdisk.kernel.service;

/**
 * Result codes that the scheduler services send to their ResultReceivers.
 */
public interface BaseStatus {
    int SUCCESS = 1;
    int FAILED = 2;
    int RUNNING = 3;
}
