/*
 * Bar type codes; the view model uses TYPE_EMPTY when it receives an empty list.
 */
package com.baidu.netdisk.prioritybar.model

object PriorityBarType {

    const val TYPE_EMPTY = -1
    const val TYPE_0 = 0
    const val TYPE_1 = 1
    const val TYPE_2 = 2
    const val TYPE_3 = 3
    const val TYPE_4 = 4

}
