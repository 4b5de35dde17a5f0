/*
 * String keys for guide code: four space-full scene names, prefixes for show, click and
 * close-click keys, and two page-source values.
 */
package com.baidu.netdisk.ui.businessplatform.guide

/**
 * @description: 业务化引导常量统一Mapper
 */
object GuideConstants {

    /**
     * The four space-full values differ only in their action suffix.
     */
    const val NA_SPACE_FULL_UPLOAD = "na_space_full_upload"
    const val NA_SPACE_FULL_SAVE = "na_space_full_save"
    const val NA_SPACE_FULL_RECYCLE = "na_space_full_recycle"
    const val NA_SPACE_FULL_UNZIP = "na_space_full_unzip"

    const val BUSINESS_GUIDE_SHOW_PREFIX = "business_guide_show_"

    const val BUSINESS_GUIDE_CLICK_PREFIX = "business_guide_click_"

    const val BUSINESS_GUIDE_CLOSE_CLICK_PREFIX = "business_guide_close_click_"

    const val PAGE_FROM_SAVE_FILE_P2P = "page_from_save_file_p2p"

    const val PAGE_FROM_SAVE_FILE_OTHER = "page_from_save_file_other"

}
