/*
 * View contract that lets callers ask whether the page has loaded and reload it.
 */
package com.baidu.netdisk.ui.webview.hybrid

import com.baidu.netdisk.ui.view.IBaseView

interface IOnlineFileView : IBaseView {
    fun isPageLoaded():Boolean
    fun reloadPage()
}
