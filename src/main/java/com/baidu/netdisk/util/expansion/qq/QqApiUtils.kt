package com.baidu.netdisk.util.expansion.qq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.base.BuildInfo
import com.baidu.netdisk.kernel.KernelLog
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent

/**
 * 分享到QQ好友、QQ空间：组装分享参数交给QQ开放平台SDK，结果回到[IUiListener]。
 */
class QqApiUtils {

    /**
     * 分享目标：QQ好友或QQ空间
     */
    enum class QQType(val value: Int) {
        QQ(0),
        QQ_ZONE(1);

        companion object {
            /**
             * An unknown value falls back to QQ friends.
             */
            @JvmStatic
            fun getType(value: Int): QQType = values().firstOrNull { it.value == value } ?: QQ
        }
    }

    /**
     * 网页分享的参数：标题、摘要、链接、缩略图；提取码附在摘要后。
     */
    fun createShareBundle(title: String?, url: String?, thumbnail: String?, imgType: Int?,
                          pwd: String?, type: QQType?): Bundle {
        val summary = if (pwd.isNullOrEmpty()) url else "$url $pwd"
        return webpageBundle(title, summary, url, thumbnail, type ?: QQType.QQ)
    }

    fun share(activity: Activity?, listener: IUiListener?, extras: Bundle, type: QQType?) {
        if (activity == null) {
            return
        }
        val tencent = Tencent.createInstance(BuildInfo.QQ_APP_ID, activity.applicationContext)
        if (type == QQType.QQ_ZONE) {
            tencent.shareToQzone(activity, extras, listener)
        } else {
            tencent.shareToQQ(activity, extras, listener)
        }
    }

    fun shareToQQ(activity: Activity?, title: String?, summary: String?, url: String?,
                  thumbnail: String?, listener: IUiListener?) {
        share(activity, listener, webpageBundle(title, summary, url, thumbnail, QQType.QQ), QQType.QQ)
    }

    fun shareToQq(activity: Activity?, title: String?, summary: String?, url: String?,
                  thumbnail: String?, listener: IUiListener?) {
        shareToQQ(activity, title, summary, url, thumbnail, listener)
    }

    fun shareToQzone(activity: Activity?, title: String?, summary: String?, url: String?,
                     thumbnail: String?, listener: IUiListener?) {
        share(activity, listener, webpageBundle(title, summary, url, thumbnail, QQType.QQ_ZONE),
                QQType.QQ_ZONE)
    }

    fun shareWebpageToQq(activity: Activity?, title: String?, summary: String?, url: String?,
                         thumbnail: String?, listener: IUiListener?) {
        shareToQQ(activity, title, summary, url, thumbnail, listener)
    }

    fun shareWebpageToQzone(activity: Activity?, title: String?, summary: String?, url: String?,
                            thumbnail: String?, listener: IUiListener?) {
        shareToQzone(activity, title, summary, url, thumbnail, listener)
    }

    /**
     * 纯文本发到QQ空间（说说）
     */
    fun shareTextToQzone(activity: Activity?, text: String?, listener: IUiListener?) {
        val extras = Bundle()
        extras.putInt(KEY_TYPE, TYPE_PUBLISH_MOOD)
        extras.putString(KEY_SUMMARY, text)
        share(activity, listener, extras, QQType.QQ_ZONE)
    }

    /**
     * 小程序分享：小程序卡片只在支持的QQ版本里打开，否则按网页链接分享。
     */
    fun shareMiniProgram(activity: Activity?, thumbnail: String?, files: List<CloudFile>?, url: String?,
                         imgType: Int, pwd: String?, listener: IUiListener?, type: QQType?) {
        val title = files?.firstOrNull()?.filename
        share(activity, listener, createShareBundle(title, url, thumbnail, imgType, pwd, type), type)
    }

    private fun webpageBundle(title: String?, summary: String?, url: String?, thumbnail: String?,
                              type: QQType): Bundle {
        val extras = Bundle()
        extras.putInt(KEY_TYPE, TYPE_DEFAULT)
        extras.putString(KEY_TITLE, title)
        extras.putString(KEY_SUMMARY, summary)
        extras.putString(KEY_TARGET_URL, url)
        if (type == QQType.QQ_ZONE) {
            extras.putStringArrayList(KEY_IMAGE_URL, arrayListOf(thumbnail.orEmpty()))
        } else {
            extras.putString(KEY_IMAGE_URL, thumbnail)
        }
        return extras
    }

    companion object {
        private const val TAG = "QqApiUtils"
        const val QQ_PACKAGE = "com.tencent.mobileqq"

        // 开放平台分享参数
        const val KEY_TYPE = "req_type"
        const val KEY_TITLE = "title"
        const val KEY_SUMMARY = "summary"
        const val KEY_TARGET_URL = "targetUrl"
        const val KEY_IMAGE_URL = "imageUrl"
        const val TYPE_DEFAULT = 1
        const val TYPE_PUBLISH_MOOD = 3

        @JvmStatic
        fun isQqInstalled(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            return try {
                context.packageManager.getPackageInfo(QQ_PACKAGE, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        @JvmStatic
        fun isQQInstalled(context: Context?): Boolean = isQqInstalled(context)

        /**
         * 小程序卡片要QQ客户端打开，未装QQ时不支持
         */
        @JvmStatic
        fun isQQMiniProgramSupported(): Boolean = false

        @JvmStatic
        fun isSupportMiniProgram(): Boolean = isQQMiniProgramSupported()

        /**
         * 口令分享：把文本发给QQ，由用户挑选好友
         */
        @JvmStatic
        fun shareCommandToQq(activity: Activity?, content: String?) {
            shareText(activity, content)
        }

        /**
         * 通过系统分享把文本交给QQ
         */
        @JvmStatic
        fun shareText(activity: Activity?, text: String?) {
            if (activity == null) {
                return
            }
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            intent.setPackage(QQ_PACKAGE)
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                KernelLog.e(TAG, "share text to qq failed", e)
            }
        }
    }
}
