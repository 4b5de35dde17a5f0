/*
 * Routes a web page's bridge request to one handler, chosen by its callback name. Each handler
 * replies through sendNamedResponse to the request's URL, with status 1 when it acted and 0
 * otherwise. Unknown names get a 0 reply. A null request gets a 0 reply with a null URL, so a
 * reply is sent on every path.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.kotlin.extension.successOrNull
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity
import com.baidu.netdisk.ui.webview.hybrid.IOnlineFileView
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam
import com.baidu.netdisk.ui.webview.hybrid.parser.OpenParamParser

class OnlineFileHybridAction(
    baseView: IOnlineFileView
) : HybridActionBase(baseView) {

    /**
     * The same view as the base class receives, kept under the IOnlineFileView type so the page
     * and activity calls below can use it.
     */
    val onlineFileView: IOnlineFileView = baseView

    override fun doAction(request: InvokeParam?) {
        request?.apply {
            when (callbackName) {
                actionMore -> handleMore(this)
                actionFileClick -> handleFileClick(this)
                actionClose -> handleClose(this)
                actionOpenWeb -> handleOpenWeb(this)
                else -> sendNamedResponse(this.requestUrl, 0, null, null)
            }
        } ?: sendNamedResponse(null, 0, null, null)
    }

    private fun handleMore(request: InvokeParam) {
        sendNamedResponse(
            request.requestUrl,
            if (onlineFileView.isPageLoaded()) 1 else 0,
            null,
            null
        )
    }

    private fun handleFileClick(request: InvokeParam) {
        // The page is reloaded before the reply, and the reply is always 1.
        onlineFileView.reloadPage()
        sendNamedResponse(request.requestUrl, 1, null, null)
    }

    private fun handleClose(request: InvokeParam) {
        // The reply goes out before the activity is finished.
        sendNamedResponse(request.requestUrl, 1, null, null)
        onlineFileView.activity?.finish()
    }

    private fun handleOpenWeb(request: InvokeParam) {
        // A parse failure is logged and wrapped rather than thrown, so it ends in the 0 reply
        // below.
        val parseResult = try {
            success(OpenParamParser().parseOpenParam(request.mParams))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        val openParam = parseResult.successOrNull()
        // Opens RichMediaActivity only when parsing succeeded and gave a non-empty url. For
        // example, a url of "" skips this and replies 0.
        if (openParam != null && !openParam.url.isNullOrEmpty()) {
            onlineFileView.activity.startActivity(RichMediaActivity.getStartIntent(onlineFileView.activity, openParam.url))
            sendNamedResponse(request.requestUrl, 1, null, null)
            return
        }
        sendNamedResponse(request.requestUrl, 0, null, null)
    }

}
