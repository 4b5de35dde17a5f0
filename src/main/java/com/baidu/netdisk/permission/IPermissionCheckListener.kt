package com.baidu.netdisk.permission

/**
 * Told the result of a permission check run by [PermissionChecker]: the contacts permissions,
 * read and write, each granted or declined.
 */
interface IPermissionCheckListener {

    enum class ResultCheckPermission {
        GRANTED,
        DECLINED
    }

    fun checkContractPermission(readPermission: ResultCheckPermission, writePermission: ResultCheckPermission)
}
