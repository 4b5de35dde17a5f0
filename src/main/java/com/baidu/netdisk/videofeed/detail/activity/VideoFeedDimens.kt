package com.baidu.netdisk.videofeed.detail.activity

/**
 * 底部安全边距：54dp
 *
 * 竖屏时作为根布局的底部padding，横屏时重置为0。
 */
const val bottomPaddingDp = 54f
