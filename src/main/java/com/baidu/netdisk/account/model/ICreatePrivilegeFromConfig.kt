/*
 * Contract for building a privilege of type T from optional config and an account level from 0 to
 * 2.
 */
package com.baidu.netdisk.account.model

import androidx.annotation.IntRange

/**
 * 从配置文件里创建出对应的权益
 */

interface ICreatePrivilegeFromConfig<T> {
    fun create(config: ConfigPrivileges?, @IntRange(from = 0, to = 2) @AccountPrivilegeLevel accountLevel: Int): T
}
