/*
 * Defines the node key that RecycleBinTipHelper compares with each adapter item to find the
 * recycle bin row.
 */
package com.baidu.netdisk.ui.aboutme.view

import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable

object RecycleBinKeys {

    @JvmField
    public var `$ic`: Interceptable? = null

    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    const val RECYCLE_BIN_KEY = "recycle_bin"
}
