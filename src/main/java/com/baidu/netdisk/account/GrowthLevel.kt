/*
 * Wraps the growth level Int as its own distinct type.
 */
package com.baidu.netdisk.account

@JvmInline
value class GrowthLevel(val value: Int)
