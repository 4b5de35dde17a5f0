/*
 * Holds two compile-time integer constants, 1 and 2, which are inlined at every use.
 */
package com.baidu.netdisk.base.storage.config

object ConfigVideoConstants {
    const val VALUE_ONE = 1

    const val VALUE_TWO = 2
}
