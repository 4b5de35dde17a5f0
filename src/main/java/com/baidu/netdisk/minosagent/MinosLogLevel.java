/*
 * Declares seven integer log levels, numbered 1 to 7, as interface constants.
 */
package com.baidu.netdisk.minosagent;

/**
 * 日志等级定义：1 至 7
 */
public interface MinosLogLevel {
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    int LEVEL_3 = 3;
    int LEVEL_4 = 4;
    int LEVEL_5 = 5;
    int LEVEL_6 = 6;
    int LEVEL_7 = 7;
}
