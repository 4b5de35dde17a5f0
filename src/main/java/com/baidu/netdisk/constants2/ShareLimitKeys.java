/*
 * Holds unprefixed string keys for the share view limit action, its broadcast id and its result.
 */
package com.baidu.netdisk.constants2;

public class ShareLimitKeys {
    public static final String ACTION_VIEW_LIMIT_SHARE = "action_view_limit_share";

    public static final String SHARE_VIEW_LIMIT_BROADCAST_ID = "share_view_limit_broadcast_id";
    public static final String SHARE_VIEW_LIMIT_RESULT = "share_view_limit_result";
}
