/*
 * Holds a single integer flag constant for the permission code.
 */
package com.baidu.netdisk.permission

object PermissionFlags {
    const val SHowDENIEDTIPSDIALOG = 1

}
