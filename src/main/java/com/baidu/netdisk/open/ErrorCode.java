/*
 * Negative integer error codes in three groups: -1 to -6, -257 to -259 and -513 to -515.
 * FileInfo.isNotifyOnce compares errorNo against ERROR_MINUS_513.
 */
package com.baidu.netdisk.open;

/**
 * 异常code
 */
public interface ErrorCode {
    int ERROR_MINUS_1 = -1;
    int ERROR_MINUS_2 = -2;
    int ERROR_MINUS_3 = -3;
    int ERROR_MINUS_4 = -4;
    int ERROR_MINUS_5 = -5;
    int ERROR_MINUS_6 = -6;
    int ERROR_MINUS_257 = -257;
    int ERROR_MINUS_258 = -258;
    int ERROR_MINUS_259 = -259;
    int ERROR_MINUS_513 = -513;
    int ERROR_MINUS_514 = -514;
    int ERROR_MINUS_515 = -515;
}
