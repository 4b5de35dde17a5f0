/*
 * Groups three single-digit string constants inside a nested holder object.
 */
package com.baidu.netdisk.ui.search

interface BaiduSearchConstant {

    object SearchConstantHolder {
        const val CONST_ONE = "1"
        const val CONST_TWO = "2"
        const val CONST_THREE = "3"
    }
}
