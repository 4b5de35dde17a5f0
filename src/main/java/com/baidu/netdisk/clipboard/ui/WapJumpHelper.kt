/*
 * Turns clipboard text into a netdisk scheme URL and launches it through WapControlManager.
 * jumpFromClipboard does the checks and the launch, and decodeClipboardText only converts text.
 * Text that already matches the scheme is URL-decoded. Any other text is first Base64-decoded and
 * then URL-decoded. Once the decoded text passes the scheme check, the system clipboard is emptied
 * and the URL gets an isFromPasteBoard=1 parameter before it is launched.
 */
package com.baidu.netdisk.clipboard.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.baidu.netdisk.NetDiskApplication
import com.baidu.netdisk.clipboard.module.ClipboardItem
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.kotlin.extension.e
import com.baidu.netdisk.kotlin.extension.failure
import com.baidu.netdisk.kotlin.extension.success
import com.baidu.netdisk.utils.TextHelper
import com.baidu.netdisk.utils.crypto.Base64Codec
import com.baidu.netdisk.wap.launch.WapControlManager
import java.net.URLDecoder

/**
 * webapp跳转辅助类
 */
@Tag("WapJumpRecognize")
class WapJumpHelper {
    fun jumpFromClipboard(activity: Activity, clipboardInfo: ClipboardItem) {
        if (clipboardInfo.content.isEmpty()) {
            return
        }
        val decodeClipboardText = decodeClipboardText(clipboardInfo.content)
        // The scheme check runs again on the decoded result because Base64 output can be any text.
        if (decodeClipboardText == null || !WapControlManager.isNetdiskSchemeUrl(decodeClipboardText)) {
            return
        }
        "clipboardInfo ${clipboardInfo.content}".d()
        // The clipboard is emptied before the launch is tried, so it stays empty even if the
        // launch throws.
        TextHelper.copyToClipboard("", NetDiskApplication.getNetdiskApplication())
        val sb = StringBuilder()
        sb.append(decodeClipboardText)
        // The flag is joined with "&" when a query already exists, so "a?b=1" becomes
        // "a?b=1&isFromPasteBoard=1" and "a" becomes "a?isFromPasteBoard=1".
        sb.append(if (decodeClipboardText.contains("?")) "&isFromPasteBoard=1" else "?isFromPasteBoard=1")
        val protocolDecodeUrl = sb.toString()
        try {
            val intent = Intent()
            val uri = Uri.parse(protocolDecodeUrl) ?: return
            intent.setDataAndNormalize(uri)
            // 发送拉起协议
            WapControlManager().launch(activity,intent)
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }

    private fun decodeClipboardText(clipboardText: CharSequence?): String? {
        var decodeProtocolUrl: String? = null
        if (TextUtils.isEmpty(clipboardText)) {
            return decodeProtocolUrl
        }
        try {
            if (WapControlManager.isNetdiskSchemeUrl(clipboardText.toString())) {
                // A scheme URL still goes through URL decoding, so percent-escapes such as "%3F"
                // become literal characters before launching.
                decodeProtocolUrl = URLDecoder.decode(clipboardText.toString(), "UTF8")
            } else {
                // Text that is not already a scheme URL is treated as Base64. The bytes are turned
                // into a String and then URL-decoded.
                val decoding = Base64Codec.decode(clipboardText.toString())
                if (decoding != null) {
                    decodeProtocolUrl = URLDecoder.decode(String(decoding), "UTF8")
                }
            }
        } catch (e: Exception) {
            // Any decoding failure is only logged, and the method returns null, so the caller
            // stops quietly.
            e.message.toString().e()
        }
        return decodeProtocolUrl
    }
}
