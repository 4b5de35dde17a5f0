/*
 * Callback name and 300 ms delay used by PageConfigAction for the right button.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

const val setRightItemAction = "setRightNavigationItem"

const val rightItemDelayMs = 300L
