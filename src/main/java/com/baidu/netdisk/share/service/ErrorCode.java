/*
 * Error codes from the share service, held as int constants named after their own values, so a
 * server errno can be compared against a named constant instead of a bare number.
 */
package com.baidu.netdisk.share.service;

/**
 * 分享服务返回错误码
 */
public interface ErrorCode {

    public static final int ERROR_122 = 122;

    public static final int ERROR_18901 = 18901;

    public static final int ERROR_18000 = 18000;

    public static final int ERROR_18902 = 18902;

    public static final int ERROR_18903 = 18903;

    public static final int ERROR_2 = 2;

    public static final int ERROR_NEG_9 = -9;

    public static final int ERROR_NEG_7 = -7;

    public static final int ERROR_NEG_8 = -8;

    public static final int ERROR_NEG_3 = -3;

    public static final int ERROR_NEG_21 = -21;

    public static final int ERROR_NEG_62 = -62;

    public static final int ERROR_NEG_4 = -4;
}
