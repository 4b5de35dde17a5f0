/*
 * Maps a task type and a server error number to user-facing strings from the application's
 * resources. getErrorMessage first resolves the operation label through getType, then passes it as
 * the format argument to most of the templates it picks.
 */
package com.baidu.netdisk.ui.taskqueryfailedlist

import com.baidu.netdisk.filesystem.R
import com.baidu.netdisk.kernel.BaseApplication

object TaskErrorMessages {
    // Label of the operation for a task type; unknown types fall back to "copy".
    @JvmStatic
    fun getType(type: Int): String {
        val resources = BaseApplication.getInstance().resources
        return when (type) {
            5 -> resources.getString(R.string.filemanager_copy)

            0 -> resources.getString(R.string.filemanager_move)

            1 -> resources.getString(R.string.filemanager_delete)
            else -> resources.getString(R.string.filemanager_copy)
        }
    }

    // Message shown for a failed file, chosen by the server error number.
    @JvmStatic
    fun getErrorMessage(failedNo: Int, type: Int): String {
        val defaultType = getType(type)
        // Any number not listed, such as 0 or 31002, falls through to the generic template, which
        // still receives the label.
        return when (failedNo) {
            -9 ->
                BaseApplication.getInstance().resources
                    .getString(R.string.no_file_exist, defaultType)

            // Same string name as the -9 case, but looked up in the component base module's R
            // class.
            31066 ->
                BaseApplication.getInstance().getString(
                    com.baidu.netdisk.component.base.R.string.no_file_exist, defaultType
                )

            142 ->
                BaseApplication.getInstance().resources
                    .getString(R.string.filemanager_error_permission, defaultType)

            // This template and the one for 143 are fetched without the label.
            146 ->
                BaseApplication.getInstance().resources.getString(R.string.filemanager_error_system_file)

            143 ->
                BaseApplication.getInstance().resources.getString(R.string.filemanager_error_move_share)

            31001 ->
                BaseApplication.getInstance().resources
                    .getString(R.string.filemanager_error_message_and_retry, defaultType)

            else ->
                BaseApplication.getInstance().resources
                    .getString(R.string.filemanager_error_message, defaultType)
        }
    }

    /**
     * A const val is inlined at compile time and can be read from Java as a static field.
     */
    const val FAILED_LIST_LIMIT = 50
}
