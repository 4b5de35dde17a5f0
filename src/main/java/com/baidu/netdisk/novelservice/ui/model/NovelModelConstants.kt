/*
 * Groups the reading module's entry-source keys, bundle keys and numeric values as compile-time
 * constants in a companion object named ConstantsHolder, so callers read them as
 * NovelModelConstants.X without an instance.
 */
package com.baidu.netdisk.novelservice.ui.model

class NovelModelConstants {

    companion object ConstantsHolder {

        /**
         * Because it is a const val, its value is inlined wherever it is used, so changing it
         * needs every caller recompiled.
         */
        const val REQUEST_CODE = 101

        const val LOCAL_PATH_KEY = "localpath"

        /**
         * 从网盘入口进入阅读模块
         */
        const val FROM_NETDISK_KEY = "file_form_netdisk"
        /**
         * Local-source counterpart of FROM_NETDISK_KEY; match against this constant rather than
         * retyped text.
         */
        const val FROM_LOCAL_KEY = "file_form_local"
        /**
         * 从书架入口进入阅读模块
         */
        const val FILE_SHELF_KEY = "file_shelf"
        /**
         * 从朋友入口进入阅读模块
         */
        const val FILE_FRIENDS_KEY = "file_friends"
        /**
         * 从好友分享入口进入阅读模块
         */
        const val FILE_FRIENDS_SHARE_KEY = "file_friends_share"
        /**
         * 从外链分享入口进入阅读模块
         */
        const val FILE_LINK_SHARE_KEY = "file_link_share"

        /**
         * 从 pmall 入口进入阅读模块
         */
        const val FILE_FROM_PMALL_KEY = "file_from_pmall"

        /**
         * 从 xpan 定制入口进入阅读模块
         */
        const val FILE_FROM_XPAN_CUSTOMIZE_KEY = "file_from_xpan_customize"

        /**
         * 阅读器书籍数据的键
         */

        const val NOVEL_ITEM_DATA_KEY = "novel_item_data"

        /**
         * 上传完成项显示
         */
        const val UPLOAD_FINISH_ITEM_SHOW_KEY = "UPLOAD_FINISH_ITEM_SHOW"

        /**
         * 备份项显示
         */
        const val BACKUP_ITEM_SHOW_KEY = "BACKUP_ITEM_SHOW"

        /**
         * Paired with TYPE_ALTERNATE, whose value is 1, so the two stay distinct.
         */
        const val TYPE_DEFAULT = 0
        const val TYPE_ALTERNATE = 1
        /**
         * fragment 下标的键
         */
        const val FRAGMENT_INDEX_KEY = "fragment_index"
        /**
         * A plain Int, and nothing in this class enforces it as a limit.
         */
        const val MAX_ITEM_COUNT = 100

    }

}
