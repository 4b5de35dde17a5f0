/*
 * Holds shared codes for the query flow. The STATUS_* values mark the stored free-traffic state.
 * VALUE_UNKNOWN, VALUE_NO and VALUE_YES are recorded through SingkilHelper as pending, success and
 * failure, and VALUE_YES is also sent as needcheck.
 */
package com.baidu.netdisk.singkil;

/**
 * 送卡中流常量
 */
public class SingkilConstants {
    public static final int STATUS_ENABLED = 1;
    public static final int STATUS_DISABLED = 0;
    public static final String VALUE_NO = "0";
    public static final String VALUE_YES = "1";
    public static final String VALUE_UNKNOWN = "2";
    public static final int REQUEST_TYPE_QUERY = 1;
    public static final int VALUE_THREE = 3;
    public static final int VALUE_FOUR = 4;
    public static final int VALUE_FIVE = 5;
    /**
     * VALUE_SIX is the track value passed when a login broadcast arrives.
     */
    public static final int VALUE_SIX = 6;

    public static final int BIND_ACTION_BIND = 1;
    public static final int BIND_ACTION_NONE = 0;

    public static final int DEFAULT_ZERO = 0;
    public static final int DEFAULT_ONE = 1;
    public static final int DEFAULT_OFF = 0;
    public static final int DEFAULT_ON = 1;

    public SingkilConstants() {
    }

}
