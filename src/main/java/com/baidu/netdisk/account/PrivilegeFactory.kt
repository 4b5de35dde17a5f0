/*
 * Maps a fixed list of privilege names to config objects, each built by its Config class's
 * createFromConfig from an optional ConfigPrivileges and a level. createPrivilege dispatches on
 * the same strings that getPrivilegeNames returns, so adding a privilege type means changing both
 * places.
 */
package com.baidu.netdisk.account

import com.baidu.netdisk.account.model.ConfigCloudUnzip
import com.baidu.netdisk.account.model.ConfigDownload
import com.baidu.netdisk.account.model.ConfigMinosUpload
import com.baidu.netdisk.account.model.ConfigPrivileges
import com.baidu.netdisk.account.model.ConfigRecycleBin
import com.baidu.netdisk.account.model.ConfigSpeedUp
import com.baidu.netdisk.account.model.ConfigTransferFile
import com.baidu.netdisk.account.model.ConfigUpload
import com.baidu.netdisk.account.model.ConfigVideoPlay

private val privilegeNames = arrayListOf(
    "cloud_unzip",
    "upload",
    "download",
    "recycle_bin",
    "video_play",
    "save_file",
    "minos_upload",
    "speed"
)

/**
 * 获取权益名字
 * */
fun getPrivilegeNames() = privilegeNames

/**
 * 创建权益实例，未知的权益名会抛出IllegalArgumentException
 * */
fun <T> AccountPrivilegeManager.createPrivilege(
    name: String,
    level: Int,
    privileges: ConfigPrivileges? = null
): T {
    // Because T is erased, the as? T cast cannot check the real type and only lets the null from
    // the else branch through; the actual type is checked where the caller uses the result.
    val p = when (name) {
        "cloud_unzip" -> ConfigCloudUnzip.createFromConfig(privileges, level)
        "upload" -> ConfigUpload.createFromConfig(privileges, level)
        "download" -> ConfigDownload.createFromConfig(privileges, level)
        "recycle_bin" -> ConfigRecycleBin.createFromConfig(privileges, level)
        "video_play" -> ConfigVideoPlay.createFromConfig(privileges, level)
        "save_file" -> ConfigTransferFile.createFromConfig(privileges, level)
        "minos_upload" -> ConfigMinosUpload.createFromConfig(privileges, level)
        "speed" -> ConfigSpeedUp.createFromConfig(privileges, level)
        else -> null
    } as? T
    // An unknown name, for example "vip", falls to else, becomes null and throws here with no
    // message.
    return p ?: throw IllegalArgumentException()
}
