/*
 * Two constants: a 3000 ms delay and a progress ceiling of 100.
 */
package com.baidu.netdisk.ui.widget.taskquerytip

 object LoadingToastConstants {
    const val DELAY_MILLIS = 3000L
    const val MAX_PROGRESS = 100
}
