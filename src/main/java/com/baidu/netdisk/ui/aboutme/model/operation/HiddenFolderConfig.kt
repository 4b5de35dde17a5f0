/*
 * Holds a mutable list of hidden folder names and a fixed display limit of five.
 */
package com.baidu.netdisk.ui.aboutme.model.operation

/**
 * @description: 隐藏文件夹显示最大数量
 */
object HiddenFolderConfig {

    private var hiddenFolderNames = arrayListOf("recycle_bin")

    const val MAX_COUNT = 5

    fun getHiddenFolderNames() = hiddenFolderNames
}
