/*
 * Shared values: -1, 0 and 1 as diff step results, page and batch sizes, and one minute in
 * milliseconds.
 */
package com.baidu.netdisk.cloudimage.service;

public interface CloudImageConstant {
    public static final long BATCH_SIZE_LIMIT = 10000;
    public static final int INVALID_RESULT = -1;
    public static final long ONE_MINUTE_MILLIS = 60000;
    public static final int PAGE_SIZE = 100;
    public static final int RESULT_CONTINUE = 0;
    public static final int RESULT_DONE = 1;
}
