package com.baidu.netdisk.videofeed.detail.ui

/**
 * Why the feed list is fetched: the first load, a pull up for more (optionally after a given
 * video), or no valid request.
 */
enum class RefreshStatus {
    INIT, PULL_UP, PULL_UP_WITH_VID, INVALID
}
