/*
 * Share actions for the video feed: WeChat session and timeline sharing, QQ and QQ Zone entries,
 * and link copying. Each WeChat share checks the network first and then whether WeChat is
 * installed, toasting and returning false if either fails. It returns true once sendWeChatMessage
 * has been called. The two WeChat functions differ only in the isWxTimeline argument, and the QQ
 * entries only show a not-supported toast and return false.
 */
@file:JvmName("ShareHelper")

package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.share

import android.app.Activity
import android.content.Context
import com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.R
import com.baidu.netdisk.base.network.NetworkUtils2
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper
import com.baidu.netdisk.utils.TextHelper

/*
 * 分享相关的工具
 */

const val PATH_KEY = "path"

fun shareToWeChatSession(context: Context,
                         contentUrl: String,
                         title: String,
                         desc: String,
                         thumbData: ByteArray?): Boolean {
    if (!NetworkUtils2.isConnectedToAnyNetwork(context)) {
        ToastHelper.showAppResToast(R.string.network_error)
        return false
    }
    if (WeChatShareHelper.getInstance().isWXInstalled()) {
        // Here isWxTimeline is false for a chat session, while flag true, shareType 0 and PATH_KEY
        // are fixed.
        sendWeChatMessage(contentUrl, false, true, thumbData, 0, "", PATH_KEY, title, desc)
        return true
    } else {
        // The not-installed text comes from the component base R, unlike network_error, which
        // comes from this module's R.
        ToastHelper.showAppResToast(com.baidu.netdisk.component.base.R.string.story_share_wechat_notinstall)
        return false
    }
}

fun shareToWeChatTimeline(context: Context,
                          contentUrl: String,
                          title: String,
                          desc: String,
                          thumbData: ByteArray?): Boolean {
    if (!NetworkUtils2.isConnectedToAnyNetwork(context)) {
        ToastHelper.showAppResToast(R.string.network_error)
        return false
    }
    if (WeChatShareHelper.getInstance().isWXInstalled()) {
        sendWeChatMessage(contentUrl, true, true, thumbData, 0, "", PATH_KEY, title, desc)
        return true
    } else {
        ToastHelper.showAppResToast(com.baidu.netdisk.component.base.R.string.story_share_wechat_notinstall)
        return false
    }
}

fun shareToQq(activity: Activity, contentUrl: String,
              thumbnail: String, fileName: String,
              thumbData: ByteArray?): Boolean {
    ToastHelper.showAppResToast(R.string.not_support_qq)
    return false
}

fun shareToQqZone(activity: Activity, contentUrl: String,
                  thumbnail: String, fileName: String,
                  thumbData: ByteArray?): Boolean {
    ToastHelper.showAppResToast(R.string.not_support_qq_zone)
    return false
}

fun copyLink(context: Context, contentUrl: String) {
    // The success toast is shown right after the copy call, without checking its outcome.
    TextHelper.copyToClipboard(contentUrl, context)
    ToastHelper.showAppResToast(R.string.copy_link_success)
}
