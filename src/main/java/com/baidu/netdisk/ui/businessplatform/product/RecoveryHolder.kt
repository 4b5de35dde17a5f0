/*
 * Holds the file recovery product identifier as one string constant.
 */
package com.baidu.netdisk.ui.businessplatform.product

object RecoveryHolder {
    /**
     * 文件回收
     */
    const val FILE_RECOVERY = "filerecovery"
}
