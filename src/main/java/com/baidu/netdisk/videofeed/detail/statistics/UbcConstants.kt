/*
 * String constants shared by the feed-detail statistics code. They give the fixed event id and
 * page value used by reportEvent, the control ids of player and share buttons, and the JSON field
 * names written into event payloads.
 */
package com.baidu.netdisk.videofeed.detail.statistics

internal const val VIDEO = "video"

/**
 * Field names that buildVideoJson writes into each payload.
 */
internal const val VID = "vid"
internal const val NAME = "name"

internal const val PLAY_PAUSE = "play_pause"
internal const val PLAY_COMPLETE = "play_complete"

internal const val BAR_BUTTON = "bar_butt"
internal const val FULLSCREEN_BUTTON = "fullscreen_butt"
internal const val FULLSCREEN_BACK_BUTTON = "fullscreen_back_butt"
internal const val UP_SET = "up_set"
internal const val NEXT_SET = "next_set"

internal const val LIKES_BUTTON = "likes_butt"
internal const val DISLIKE_BUTTON = "dislike_butt"
internal const val SHARE_BUTTON = "share_butt"
internal const val MORE_BUTTON = "more_butt"
internal const val SHARE_MENU = "share_menu"
internal const val SHARE_MENU_WEIXIN = "share_menu_weixin"
internal const val SHARE_MENU_PENGYOUQUAN = "share_menu_pengyouquan"
internal const val SHARE_MENU_QQ = "share_menu_qq"
internal const val SHARE_MENU_QQZONE = "share_menu_qqzone"
internal const val SHARE_MENU_COPY = "share_menu_copy"

/**
 * Field name that buildErrorJson uses alongside VID.
 */
internal const val ERRMSG = "errMsg"

/**
 * reportEvent passes this id on every report.
 */
internal const val UBC_EVENT_ID = "6248"
internal const val PLAY_START = "play_start"
internal const val PLAY_ERROR = "play_error"
internal const val DRAG_PROCESS = "drag_process"

/**
 * 停留 duration
 */
internal const val STAY_DURATION = "stay_duration"

/**
 * 播放 duration
 */
internal const val PLAY_DURATION = "play_duration"
