/*
 * Chooses which share controller to build for a share action. A WpDocumentShareController is built
 * only when exactly one selected file is a supported document type and the fetched config switch
 * is on. Otherwise a plain FileShareController is built, and both get the same activity, option,
 * handler and type.
 */
package com.baidu.netdisk.share.launch

import android.app.Activity
import android.os.Handler
import com.baidu.netdisk.base.storage.config.WpDocumentConfig
import com.baidu.netdisk.share.ui.controller.FileShareController
import com.baidu.netdisk.share.ui.controller.WpDocumentShareController
import com.baidu.netdisk.ui.share.IShareResult
import com.baidu.netdisk.ui.share.ShareOption
import com.baidu.netdisk.wpfile.model.WpDocumentHelper

/**
 * 分享请求类
 */
class ShareRequest(
        val activity: Activity,
        val shareOption: ShareOption,
        val handler: Handler?,
        val type: Int,
        val shareResult: IShareResult?
) {
    /**
     * 创建分享控制器
     */
    fun createController(): FileShareController {
        // A single document that may be shared as a document gets the document share panel.
        val shareController = if (isSingleFileEligible()) {
            // The document controller's constructor takes no result listener, so shareResult is
            // set on it afterwards inside also.
            WpDocumentShareController(activity, shareOption, handler, type).also { it.mShareResultListener = shareResult }
        } else {
            FileShareController(activity, shareOption, handler, type, shareResult)
        }
        return shareController
    }

    /**
     * 单文件，支持出文档，并且出文档开关为 true;
     */
    private fun isSingleFileEligible(): Boolean {
        // Zero or several selected files never qualify.
        if (shareOption.mSelectList.size != 1) return false

        // The whole filename is handed to WpDocumentHelper.
        val fileExt = shareOption.mSelectList[0].filename
        if (WpDocumentHelper(fileExt).isSupported) {
            // The config is fetched again on every call, and a null config counts as the switch
            // being off.
            val wpDocumentConfig: WpDocumentConfig? = WpDocumentConfig().fetchConfig()
            if (wpDocumentConfig != null) return wpDocumentConfig.getWpDocumentSwitch()
        }
        return false
    }
}
