/*
 * Holds only the top-level "showToast" callback-name constant for this action package.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

const val ACTION_SHOW_TOAST = "showToast"
