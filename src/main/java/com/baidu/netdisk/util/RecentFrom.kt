package com.baidu.netdisk.util

/**
 * 最近观看页面的入口：from 随 RecentPageKeys.RECENT_FROM_KEY 传给页面，也是打点里的来源字段
 */
sealed class RecentFrom(val from: String) {
    object FromHomePage : RecentFrom("home_page")
    object FromTabFile : RecentFrom("tab_file")
}
