/*
 * Top-level constants: an item cap, a retry count and a channel id key name.
 */
package com.baidu.netdisk.videofeed.detail.viewmodel

const val MAX_ITEMS = 10000
const val RETRY_LIMIT = 3
const val CHANNEL_ID = "channelId"
