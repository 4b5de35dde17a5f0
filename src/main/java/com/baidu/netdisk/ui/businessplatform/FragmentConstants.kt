/*
 * Holds a numeric threshold and the tag strings for two fragments.
 */
package com.baidu.netdisk.ui.businessplatform

/**
 * Fragment 相关常量
 */
object FragmentConstants{

    const val THRESHOLD = 300

    const val FIRST_FRAGMENT_TAG = "FIRST_FRAGMENT"

    const val SECOND_FRAGMENT_TAG = "SECOND_FRAGMENT"
}
