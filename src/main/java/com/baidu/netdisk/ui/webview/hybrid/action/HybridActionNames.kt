/*
 * Callback names that OnlineFileHybridAction.doAction matches to choose a handler.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

const val actionMore = "more"
const val actionFileClick = "fileclick"
const val actionClose = "close"
const val actionOpenWeb = "openweb"
