package com.baidu.netdisk.ui.aboutme

/**
 * "我的"页面默认显示值
 */
const val DEFAULT_VALUE = -1
