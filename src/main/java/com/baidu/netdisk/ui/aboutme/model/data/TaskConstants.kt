/*
 * Zero defaults for long and int fields, such as click times.
 */
package com.baidu.netdisk.ui.aboutme.model.data

const val DEFAULT_LONG: Long = 0
const val DEFAULT_INT: Int = 0
