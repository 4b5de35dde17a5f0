/*
 * Holds the string key names for channel id, bound uid and last push-bound devuid.
 */
package com.baidu.netdisk.statistics.activation;

public class ActivePrefKeys {
    public static final String CHANNEL_ID_KEY = "channel_id";
    public static final String BIND_UID_KEY = "bind_uid";
    public static final String LAST_BIND_PUSH_DEVUID_KEY = "last_bind_push_devuid";
}
