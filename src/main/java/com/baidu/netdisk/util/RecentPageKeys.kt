/*
 * Gathers the string key constants for the recently viewed page in one object, so callers share a
 * single literal per key instead of repeating it.
 */
package com.baidu.netdisk.util

/**
 * 最近观看页面的常量声明
 */
object RecentPageKeys {
    const val REC_SHARE_KEY = "rec_share"
    const val REC_DELETE_KEY = "rec_delete"
    const val REC_MORE_KEY = "rec_more"
    const val RECENT_FROM_KEY = "recent_from_key"
    const val RECENT_PAGE = "recent_page"
    const val REC_FILE_CLICK_KEY = "rec_file_clk"
    const val REC_EDIT_CLICK_KEY = "rec_edit_clk"
    const val RES_FILE_KEY = "res_file"

    // 最近观看页面下载按钮的key
    const val REC_DOWNLOAD_KEY = "rec_download"
}
