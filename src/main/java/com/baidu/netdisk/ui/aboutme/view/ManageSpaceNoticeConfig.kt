/*
 * Defines one string constant, the manage-space notice key, and has no logic of its own.
 */
package com.baidu.netdisk.ui.aboutme.view

import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable

object ManageSpaceNoticeConfig {

    @JvmField
    public var `$ic`: Interceptable? = null

    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    const val MANAGE_SPACE_NOTICE_KEY = "manage_space_notice_key"
}
