/*
 * Holds account error codes as int constants, including a server-ban band from 9000 to 9999 split
 * into ten levels of one hundred codes each, which ServerBanUtils tests against.
 */
package com.baidu.netdisk.account.constant;

/**
 * 与账号相关的错误码
 */
public interface AccountErrorCode {
    int ERROR_UNKNOWN = -1;

    int ERROR_SYSTEM = -3;

    int ERROR_PARAM = -6;

    int ERROR_SESSION_EXPIRED = -25;

    /**
     * Outer bounds of the whole ban band, both inclusive; they equal level 0's minimum and level
     * 9's maximum.
     */
    int SERVER_BAN_MIN = 9000;
    int SERVER_BAN_MAX = 9999;

    int SERVER_BAN_LEVEL_0_MIN = 9000;
    int SERVER_BAN_LEVEL_0_MAX = 9099;
    int SERVER_BAN_LEVEL_1_MIN = 9100;
    int SERVER_BAN_LEVEL_1_MAX = 9199;
    int SERVER_BAN_LEVEL_2_MIN = 9200;
    int SERVER_BAN_LEVEL_2_MAX = 9299;
    int SERVER_BAN_LEVEL_3_MIN = 9300;
    int SERVER_BAN_LEVEL_3_MAX = 9399;
    int SERVER_BAN_LEVEL_4_MIN = 9400;
    int SERVER_BAN_LEVEL_4_MAX = 9499;
    int SERVER_BAN_LEVEL_5_MIN = 9500;
    int SERVER_BAN_LEVEL_5_MAX = 9599;
    int SERVER_BAN_LEVEL_6_MIN = 9600;
    int SERVER_BAN_LEVEL_6_MAX = 9699;
    int SERVER_BAN_LEVEL_7_MIN = 9700;
    int SERVER_BAN_LEVEL_7_MAX = 9799;
    int SERVER_BAN_LEVEL_8_MIN = 9800;
    int SERVER_BAN_LEVEL_8_MAX = 9899;
    int SERVER_BAN_LEVEL_9_MIN = 9900;
    int SERVER_BAN_LEVEL_9_MAX = 9999;

    /**
     * A single ban code outside the 9000–9999 band, matched by equality rather than by range.
     */
    int SERVER_BAN_SPECIAL_CODE = 132;
}
