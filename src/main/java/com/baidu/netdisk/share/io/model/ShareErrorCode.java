/*
 * Groups integer error codes for share requests, with one code nested under the Rest interface.
 */
package com.baidu.netdisk.share.io.model;

/**
 * share 异常码
 *
 */

public class ShareErrorCode {

    public static final String TAG = "ShareErrorCode";

    public interface Rest {

        public static final int HAS_PRESENTED_THE_CURRENT_PRODUCT = 36023;
    }

    public static final int ERROR_SHARE_PATH_ERROR = 2;
}
