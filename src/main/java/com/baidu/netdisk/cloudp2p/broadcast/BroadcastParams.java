/*
 * Declares the broadcast action strings for new cloud P2P messages, self-info fetches and share
 * tips.
 */
package com.baidu.netdisk.cloudp2p.broadcast;

/**
 * @description 广播的action参数
 */
public interface BroadcastParams {
    String NEW_MESSAGES_ACTION = "com.baidu.netdisk.ACTION_CLOUDP2P_NEW_MESSAGES_NOTIFICATION";
    String GET_SELF_INFO_ACTION = "com.baidu.netdisk.ACTION_GET_SELF_INFO";
    String SHARE_TIPS_ACTION = "com.baidu.netdisk.action.share_tips";
}
