/*
 * Holds the string keys for stored push-binding state: channel id, bound user id, first-bind flag
 * and last bound device id.
 */
package com.baidu.netdisk.push.bind;

public class PushBindConfig {
    public static final String CHANNEL_ID = "channel_id";
    public static final String BIND_UID = "bind_uid";

    /**
     * 标记是否第一次绑定 push
     */
    public static final String FIRST_BIND_PUSH = "first_bind_push";

    /**
     * push 最后一次绑定设备的 deviceid
     */
    public static final String LAST_BIND_PUSH_DEVUID = "last_bind_push_devuid";
}
