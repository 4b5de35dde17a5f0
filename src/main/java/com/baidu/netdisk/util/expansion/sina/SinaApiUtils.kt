package com.baidu.netdisk.util.expansion.sina

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.share.WbShareHandler

/**
 * 分享到新浪微博：把文字、图片或网页卡片组成微博消息交给微博SDK，结果回到分享页的WbShareCallback。
 */
class SinaApiUtils {

    /**
     * 分享文字（带链接）。未装微博或没有内容时不发起，返回false。
     */
    fun shareText(handler: WbShareHandler?, activity: Activity?, text: String?, url: String?): Boolean {
        if (handler == null || activity == null || !isSinaWeiboInstalled(activity)) {
            return false
        }
        val content = joinText(text, url)
        if (content.isEmpty()) {
            return false
        }
        val message = WeiboMultiMessage()
        message.textObject = textObject(content)
        handler.shareMessage(message, false)
        return true
    }

    /**
     * 分享图片和文字；图片为空时只分享文字。
     */
    fun shareImageWithText(handler: WbShareHandler?, activity: Activity?, contents: String?, title: String?,
                           summary: String?, url: String?, image: ByteArray?): Boolean {
        if (handler == null || activity == null || !isSinaWeiboInstalled(activity)) {
            return false
        }
        val message = WeiboMultiMessage()
        message.textObject = textObject(joinText(contents, url))
        if (image != null && image.isNotEmpty()) {
            val imageObject = ImageObject()
            imageObject.imageData = image
            message.imageObject = imageObject
        }
        handler.shareMessage(message, false)
        return true
    }

    /**
     * 分享网页卡片
     */
    fun shareWebpage(handler: WbShareHandler?, activity: Activity?, title: String?, description: String?,
                     url: String?, thumb: ByteArray?, text: String?): Boolean {
        if (handler == null || activity == null || !isSinaWeiboInstalled(activity)) {
            return false
        }
        val page = WebpageObject()
        page.identify = url
        page.title = title
        page.description = description
        page.actionUrl = url
        page.defaultText = text
        page.thumbData = thumb
        val message = WeiboMultiMessage()
        message.textObject = textObject(text.orEmpty())
        message.mediaObject = page
        handler.shareMessage(message, false)
        return true
    }

    private fun textObject(text: String): TextObject {
        val textObject = TextObject()
        textObject.text = text
        return textObject
    }

    companion object {
        const val WEIBO_PACKAGE = "com.sina.weibo"

        @JvmStatic
        fun isSinaWeiboInstalled(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            return try {
                context.packageManager.getPackageInfo(WEIBO_PACKAGE, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * 微博正文：标题在前、内容在后，空的一段略去。
         */
        @JvmStatic
        fun buildShareTitle(title: String?, content: String?): String = joinText(title, content)

        private fun joinText(first: String?, second: String?): String = when {
            TextUtils.isEmpty(first) -> second.orEmpty()
            TextUtils.isEmpty(second) -> first.orEmpty()
            else -> "$first $second"
        }
    }
}
