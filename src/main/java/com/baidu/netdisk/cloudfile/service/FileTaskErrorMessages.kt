/*
 * Turns a failed cloud-file task (copy, delete, move, create directory or rename) into a message
 * string for the user. Each method is one stateless `when` chain. A network error type is checked
 * first and wins whatever the errno is. Specific server errno values then map to string resources,
 * and anything unmatched falls to a generic task-error template filled with that operation's own
 * label. Strings come from the application singleton's resources, except errno 31075 in copy,
 * delete and move, which hands off to OverLimitDialogs with an operation code and the caller's
 * activity; nothing is kept between calls.
 */
package com.baidu.netdisk.cloudfile.service

import android.app.Activity

import com.baidu.netdisk.component.base.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.cloudfile.presenter.OverLimitDialogs
import com.baidu.netdisk.util.receiver.ErrorType

object FileTaskErrorMessages {
    // region copy
    @JvmStatic
    fun getCopyErrorMessage(errorType: ErrorType, errno: Int, maxNum: Int,
                            albumLimit: Int, activity: Activity): String {
        // Branches are tried from the top and the first match wins. For example, errorType
        // NETWORK_ERROR with errno 3 returns the network message, not the max-number message.
        return when {
            errorType == ErrorType.NETWORK_ERROR ->
                BaseApplication.getInstance().getString(R.string.network_exception_message)

            // Both -30 and -8 give the same already-exists text. They sit in separate branches, so
            // either one can change on its own.
            errno == -30 ->
                BaseApplication.getInstance().getString(R.string.file_already_exist)

            errno == -8 ->
                BaseApplication.getInstance().getString(R.string.file_already_exist)

            // The no-file template is filled with the copy label, so one resource serves every
            // operation. Delete, move and rename pass their own label to it.
            errno == -9 || errno == 31066 ->
                BaseApplication.getInstance().getString(
                        R.string.no_file_exist,
                        BaseApplication.getInstance().getString(R.string.filemanager_copy))

            errno == -6 ->
                BaseApplication.getInstance().getString(R.string.bduss_invalid)

            // This is the only use of `albumLimit`, and copy is the only resolver that handles
            // errno -2.
            errno == -2 ->
                BaseApplication.getInstance().getString(R.string.album_number_is_over_flow, albumLimit)

            // `maxNum` is put into the template. For example, maxNum 500 yields the exceed-maxnum
            // copy text with 500 in it.
            errno == 3 ->
                BaseApplication.getInstance().getString(R.string.filemanager_copy_failed_exceed_maxnum, maxNum)

            errno == 20 ->
                BaseApplication.getInstance().getString(R.string.frequent)

            errno == 130 ->
                BaseApplication.getInstance().getString(R.string.vip_invalid)

            errno == 111 ->
                BaseApplication.getInstance().getString(R.string.filemanager_has_task_running)

            errno == 31001 || errno == 31021 || errno == 31071 ->
                BaseApplication.getInstance().getString(R.string.link_error)

            // This is the only branch that needs `activity`; every other branch ignores it. The
            // operation code must match what OverLimitDialogs expects for copy.
            errno == 31075 ->
                // 3: copy operation
                OverLimitDialogs.getOverLimitFailedMessage(activity, 3)

            errno == 31078 ->
                BaseApplication.getInstance().getString(R.string.fsid_invalid)

            else ->
                BaseApplication.getInstance().getString(
                        R.string.file_task_error,
                        BaseApplication.getInstance().getString(R.string.filemanager_copy))
        }
    }
    // endregion

    // region delete
    @JvmStatic
    fun getDeleteErrorMessage(errorType: ErrorType, errno: Int, maxNum: Int, activity: Activity): String {
        // Delete has no branches for -30, -8 or -2. Those errnos fall to the generic delete error
        // at the end.
        return when {
            errorType == ErrorType.NETWORK_ERROR ->
                BaseApplication.getInstance().getString(R.string.network_exception_message)

            errno == -9 || errno == 31066 ->
                BaseApplication.getInstance().getString(
                        R.string.no_file_exist,
                        BaseApplication.getInstance().getString(R.string.filemanager_delete))

            errno == -6 ->
                BaseApplication.getInstance().getString(R.string.bduss_invalid)

            errno == 3 ->
                BaseApplication.getInstance().getString(R.string.filemanager_delete_failed_exceed_maxnum, maxNum)

            errno == 20 ->
                BaseApplication.getInstance().getString(R.string.frequent)

            // Errno 142 maps to a permission message worded for each operation. Move and rename
            // use their own permission strings.
            errno == 142 ->
                BaseApplication.getInstance().getString(R.string.filemanager_delete_no_operation_permission)

            errno == 130 ->
                BaseApplication.getInstance().getString(R.string.vip_invalid)

            errno == 111 ->
                BaseApplication.getInstance().getString(R.string.filemanager_has_task_running)

            errno == 31001 || errno == 31021 || errno == 31071 ->
                BaseApplication.getInstance().getString(R.string.link_error)

            // The code 0 here tells OverLimitDialogs this is a delete. Copy passes 3 and move
            // passes 1.
            errno == 31075 ->
                // 0: delete operation
                OverLimitDialogs.getOverLimitFailedMessage(activity, 0)

            errno == 31078 ->
                BaseApplication.getInstance().getString(R.string.fsid_invalid)

            else ->
                BaseApplication.getInstance().getString(
                        R.string.file_task_error,
                        BaseApplication.getInstance().getString(R.string.filemanager_delete))
        }
    }
    // endregion

    // region move
    @JvmStatic
    fun getMoveErrorMessage(errorType: ErrorType, errno: Int, maxNum: Int, activity: Activity): String {
        // Move starts with the same errno set as copy, without -2, and adds 31401, 143 and 142
        // near the end. Every errno value appears only once, so placing these later changes no
        // outcome.
        return when {
            errorType == ErrorType.NETWORK_ERROR ->
                BaseApplication.getInstance().getString(R.string.network_exception_message)

            errno == -30 ->
                BaseApplication.getInstance().getString(R.string.file_already_exist)

            errno == -8 ->
                BaseApplication.getInstance().getString(R.string.file_already_exist)

            errno == -9 || errno == 31066 ->
                BaseApplication.getInstance().getString(
                        R.string.no_file_exist,
                        BaseApplication.getInstance().getString(R.string.filemanager_move))

            errno == -6 ->
                BaseApplication.getInstance().getString(R.string.bduss_invalid)

            errno == 3 ->
                BaseApplication.getInstance().getString(R.string.filemanager_move_failed_exceed_maxnum, maxNum)

            errno == 20 ->
                BaseApplication.getInstance().getString(R.string.frequent)

            errno == 130 ->
                BaseApplication.getInstance().getString(R.string.vip_invalid)

            errno == 111 ->
                BaseApplication.getInstance().getString(R.string.filemanager_has_task_running)

            errno == 31001 || errno == 31021 || errno == 31071 ->
                BaseApplication.getInstance().getString(R.string.link_error)

            // The code 1 selects the move wording inside OverLimitDialogs. It is one of 0, 1 and 3
            // used across these resolvers.
            errno == 31075 ->
                // 1: move operation
                OverLimitDialogs.getOverLimitFailedMessage(activity, 1)

            errno == 31078 ->
                BaseApplication.getInstance().getString(R.string.fsid_invalid)

            // Errno 31401 gets the nesting message. Errno 143 below gets a separate generic
            // move-failure text.
            errno == 31401 ->
                BaseApplication.getInstance().getString(R.string.move_failed_dialog_content_nest)

            errno == 143 ->
                BaseApplication.getInstance().getString(R.string.move_failed_content)

            errno == 142 ->
                BaseApplication.getInstance().getString(R.string.filemanager_move_no_operation_permission)

            else ->
                BaseApplication.getInstance().getString(
                        R.string.file_task_error,
                        BaseApplication.getInstance().getString(R.string.filemanager_move))
        }
    }
    // endregion

    // region createDirectory
    @JvmStatic
    fun getCreateDirectoryErrorMessage(errorType: ErrorType, errno: Int): String {
        // Create-directory takes no `maxNum` or `activity` and never calls OverLimitDialogs, so
        // every branch resolves from application resources.
        return when {
            errorType == ErrorType.NETWORK_ERROR ->
                BaseApplication.getInstance().getString(R.string.network_exception_message)

            // Here -8 maps to a folder-specific exists message rather than file_already_exist, and
            // -7 to the invalid-folder message.
            errno == -8 ->
                BaseApplication.getInstance().getString(R.string.create_folder_exist)

            errno == -7 ->
                BaseApplication.getInstance().getString(R.string.create_folder_not_valid)

            errno == -6 ->
                BaseApplication.getInstance().getString(R.string.bduss_invalid)

            errno == 20 ->
                BaseApplication.getInstance().getString(R.string.frequent)

            errno == 130 ->
                BaseApplication.getInstance().getString(R.string.vip_invalid)

            // Only 31001 is shared with the other link-error branches. 31021 and 31071 are not
            // listed here, so they fall to the generic create-directory error.
            errno == 31001 || errno == 31068 ->
                BaseApplication.getInstance().getString(R.string.link_error)

            // Two distinct errnos produce the same create-directory error text.
            errno == 31323 || errno == 31373 ->
                BaseApplication.getInstance().getString(R.string.create_directory_error)

            // Errno 102 is handled only in this resolver.
            errno == 102 ->
                BaseApplication.getInstance().getString(R.string.create_special_folder_failed)

            else ->
                BaseApplication.getInstance().getString(
                        R.string.file_task_error,
                        BaseApplication.getInstance().getString(R.string.create_directory))
        }
    }
    // endregion

    // region rename
    @JvmStatic
    fun getRenameErrorMessage(errorType: ErrorType, errno: Int): String {
        // Rename, like create-directory, needs no activity or count. Its labels come from
        // `rename_title` in both the no-file branch and the generic fallback.
        return when {
            errorType == ErrorType.NETWORK_ERROR ->
                BaseApplication.getInstance().getString(R.string.network_exception_message)

            errno == -9 || errno == 31066 ->
                BaseApplication.getInstance().getString(
                        R.string.no_file_exist,
                        BaseApplication.getInstance().getString(R.string.rename_title))

            // Here -8 uses a rename-specific exists message instead of the shared
            // file_already_exist used by copy and move.
            errno == -8 ->
                BaseApplication.getInstance().getString(R.string.rename_failed_exist)

            errno == -6 ->
                BaseApplication.getInstance().getString(R.string.bduss_invalid)

            errno == 20 ->
                BaseApplication.getInstance().getString(R.string.frequent)

            errno == 130 ->
                BaseApplication.getInstance().getString(R.string.vip_invalid)

            errno == 111 ->
                BaseApplication.getInstance().getString(R.string.filemanager_has_task_running)

            // Errnos 147 and 146 map to two different system-directory messages. Only the rename
            // resolver checks them.
            errno == 147 ->
                BaseApplication.getInstance().getString(R.string.system_directory_conflict)

            errno == 146 ->
                BaseApplication.getInstance().getString(R.string.system_directory)

            errno == 142 ->
                BaseApplication.getInstance().getString(R.string.filemanager_rename_no_operation_permission)

            else ->
                BaseApplication.getInstance().getString(
                        R.string.file_task_error,
                        BaseApplication.getInstance().getString(R.string.rename_title))
        }
    }
    // endregion

    const val TIMEOUT_MS: Int = 2000
    /**
     * Because these are `const val` members of an object, Java sees them as static final fields,
     * and Kotlin call sites inline the values at compile time.
     */
    const val RETRY_DELAY_MS: Int = 500
}
