/*
 * Shared mode and state codes, plus a mutable default id list.
 */
package com.baidu.netdisk.share.ui.controller

const val MODE_NONE = 0
const val MODE_ONE = 1

const val STATE_NONE = 0
const val STATE_TWO = 2
const val STATE_FOUR = 4
const val STATE_TWELVE = 12

val defaultIds: ArrayList<Int> = arrayListOf(
        1
)
